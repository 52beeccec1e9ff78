package app.football.source.screens.leagues.profile;

import androidx.fragment.app.Fragment;

import com.garvotro.yallashoot.screens.leagues.leagueProfile.LeagueProfileActivity;

import java.util.List;

/**
 * Binds the league profile's header to the list of tab title again while that tab is still the
 * one shown (its list may have been replaced since); it stops once another tab is shown, the tab's
 * screens changed or the profile is gone.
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
        if (!fragment.isAdded() || fragment.getView() == null) {
            return;
        }
        if (title.equals(fragment.tabsController.getSelectedTabTitle())
                && fragment.getChildFragmentManager().getFragments().equals(fragments)) {
            fragment.refreshChildFragment((byte) 0);
        }
    }
}
