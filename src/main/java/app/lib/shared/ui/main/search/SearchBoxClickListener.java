package app.lib.shared.ui.main.search;

import android.view.View;

import com.garvotro.yallashoot.screens.main.search.SearchActivity;

/**
 * A tap on the search box while a picked item's details are shown goes back to the results of
 * the keyword in the box.
 */
public class SearchBoxClickListener implements View.OnClickListener {

    private final SearchActivity activity;

    public SearchBoxClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.searchEditText.getText() != null
                && !activity.searchEditText.getText().toString().trim().isEmpty()) {
            SearchActivity.openResultsFragment(activity);
        }
    }
}
