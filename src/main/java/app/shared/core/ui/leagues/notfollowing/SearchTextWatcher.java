package app.shared.core.ui.leagues.notfollowing;

import android.text.Editable;
import android.text.TextWatcher;

import com.garvotro.yallashoot.core.model.LeagueNotFollowingObject;
import com.garvotro.yallashoot.screens.leagues.leagueFollowing.LeaguesNotFollowingActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The hidden leagues' search field: the list shows the leagues whose name holds the text typed;
 * an empty field shows them all.
 */
public class SearchTextWatcher implements TextWatcher {

    private final LeaguesNotFollowingActivity fragment;

    public SearchTextWatcher(LeaguesNotFollowingActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        // The list follows the text once it has changed (afterTextChanged).
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // The list follows the text once it has changed (afterTextChanged).
    }

    @Override
    public void afterTextChanged(Editable editable) {
        List<LeagueNotFollowingObject> all = fragment.viewModel.leagues;
        if (all == null) {
            return;
        }
        String query = editable.toString().trim().toLowerCase(Locale.ROOT);
        List<LeagueNotFollowingObject> shown = new ArrayList<>();
        for (LeagueNotFollowingObject league : all) {
            if (league.getName().toLowerCase(Locale.ROOT).contains(query)) {
                shown.add(league);
            }
        }
        fragment.showLeagues(shown);
    }
}
