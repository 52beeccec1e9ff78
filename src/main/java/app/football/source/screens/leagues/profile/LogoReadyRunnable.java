package app.football.source.screens.leagues.profile;

import com.garvotro.yallashoot.screens.leagues.leagueProfile.LeagueProfileActivity;

/**
 * Runs on the main thread once the league profile's logo has loaded: the screen's shared-element
 * entrance (the logo coming from the list) may start.
 */
public class LogoReadyRunnable implements Runnable {

    private final LeagueProfileActivity fragment;

    public LogoReadyRunnable(LeagueProfileActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.startPostponedEnterTransition();
    }
}
