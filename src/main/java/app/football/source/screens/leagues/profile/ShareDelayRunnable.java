package app.football.source.screens.leagues.profile;

import com.garvotro.yallashoot.screens.leagues.leagueProfile.LeagueProfileActivity;

/**
 * Runs a second after share was pressed on the league profile: the header is brought back to its
 * start (fully shown), as the share began from the top of the tab.
 */
public class ShareDelayRunnable implements Runnable {

    private final LeagueProfileActivity fragment;

    public ShareDelayRunnable(LeagueProfileActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getView() != null && fragment.container != null) {
            fragment.container.setProgress(0f);
        }
    }
}
