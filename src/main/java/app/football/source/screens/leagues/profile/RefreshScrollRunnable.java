package app.football.source.screens.leagues.profile;

import androidx.fragment.app.Fragment;

import com.garvotro.yallashoot.screens.leagues.leagueProfile.LeagueProfileActivity;

import java.util.List;

import app.sports.client.ui.players.profile.TabRefreshRunnable;

/**
 * Runs a while after a share of the league profile's tab titled title: its matches tab, cut down
 * to the matches shared, lists all of them again (as the player profile's, TabRefreshRunnable).
 */
public class RefreshScrollRunnable extends TabRefreshRunnable {

    public RefreshScrollRunnable(LeagueProfileActivity fragment, String title, List<Fragment> fragments) {
        super(fragment, fragment.tabsController, title, fragments);
    }
}
