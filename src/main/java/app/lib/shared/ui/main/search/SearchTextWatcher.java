package app.lib.shared.ui.main.search;

import android.text.Editable;
import android.text.TextWatcher;

import com.garvotro.yallashoot.screens.main.search.SearchActivity;

import app.lib.shared.ui.main.search.results.SearchResultsFragment;

/**
 * Searches as the user types: each keyword shows the results page with what it finds; an
 * emptied box goes back from the results to the most-searched page.
 */
public class SearchTextWatcher implements TextWatcher {

    private final SearchActivity activity;

    public SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        String keyword = text.toString().trim();
        if (keyword.isEmpty()) {
            if (activity.viewModel.resultsFragment != null && activity.viewModel.resultsFragment.isAdded()) {
                activity.openMostFragment();
            }
            return;
        }
        SearchActivity.openResultsFragment(activity);
        ((SearchResultsFragment) activity.viewModel.resultsFragment).search(keyword);
    }
}
