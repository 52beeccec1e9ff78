package app.lib.shared.ui.main.search;

import android.view.KeyEvent;
import android.widget.TextView;

import com.garvotro.yallashoot.screens.main.search.SearchActivity;

/**
 * The keyboard's search key: the keyword becomes the newest last search, the keyboard closes
 * and the results page stays on top.
 */
public class SearchEditorActionListener implements TextView.OnEditorActionListener {

    private final SearchActivity activity;

    public SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        String keyword = view.getText().toString().trim();
        if (keyword.isEmpty()) {
            return false;
        }
        activity.viewModel.saveLastSearch(keyword);
        activity.setupSearchBox();
        SearchActivity.openResultsFragment(activity);
        return true;
    }
}
