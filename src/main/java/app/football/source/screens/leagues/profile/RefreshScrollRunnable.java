package app.football.source.screens.leagues.profile;

import androidx.fragment.app.Fragment;

import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.screens.leagues.leagueProfile.LeagueProfileActivity;
import com.garvotro.yallashoot.screens.matches.matches.MatchesFragment;

import java.util.List;

/**
 * Runs a while after a share of the league profile's tab titled title: a matches tab, whose list
 * was cut down to the matches shared, lists all of its matches again. Nothing is done once the
 * profile is gone or another tab is shown.
 */
public class RefreshScrollRunnable implements Runnable {

    private final LeagueProfileActivity fragment;
    private final String title;
    private final List<Fragment> fragments;

    public RefreshScrollRunnable(LeagueProfileActivity fragment, String title, List<Fragment> fragments) {
        this.fragment = fragment;
        this.title = title;
        this.fragments = fragments;
    }

    @Override
    public void run() {
        if (!fragment.isAdded() || fragment.getView() == null || fragments == null
                || !title.equals(fragment.tabsController.getSelectedTabTitle())
                || !title.trim().equals(fragment.getString(R.string.the_matches))) {
            return;
        }
        for (Fragment tab : fragments) {
            if (tab instanceof MatchesFragment && tab.isAdded()) {
                MatchesFragment matches = (MatchesFragment) tab;
                matches.loadMatches(matches.viewModel.currentDate, true, false, false);
                return;
            }
        }
    }
}
