package app.sports.client.ui.players.profile;

import androidx.fragment.app.Fragment;

import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.tabs.TabsController;
import com.garvotro.yallashoot.screens.matches.matches.MatchesFragment;
import com.garvotro.yallashoot.screens.players.playerProfile.PlayerProfileActivity;

import java.util.List;

/**
 * Runs a while after a share of a profile's tab titled title (the player's here, the league's
 * through RefreshScrollRunnable): a matches tab, whose list was cut down to the matches shared,
 * lists all of its matches again. Nothing is done once the profile is gone or another tab is
 * shown.
 */
public class TabRefreshRunnable implements Runnable {

    private final Fragment fragment;
    private final TabsController tabs;
    private final String title;
    private final List<Fragment> fragments;

    public TabRefreshRunnable(PlayerProfileActivity fragment, String title, List<Fragment> fragments) {
        this(fragment, fragment.tabManager, title, fragments);
    }

    /** For the profile fragment whose tab strip is tabs. */
    protected TabRefreshRunnable(Fragment fragment, TabsController tabs, String title, List<Fragment> fragments) {
        this.fragment = fragment;
        this.tabs = tabs;
        this.title = title;
        this.fragments = fragments;
    }

    @Override
    public void run() {
        if (!fragment.isAdded() || fragment.getView() == null || fragments == null
                || !title.equals(tabs.getSelectedTabTitle())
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
