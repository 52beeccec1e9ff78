package app.football.common.ui.matches.profile.info;

import com.garvotro.yallashoot.screens.matches.matchProfile.matchInfo.MatchInfoFragment;

/** Ends the details tab's pull-to-refresh spinner once the match reload is under way. */
public class RefreshDelayedRunnable implements Runnable {

    private final MatchInfoFragment fragment;

    public RefreshDelayedRunnable(MatchInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.swipeRefresh != null) fragment.swipeRefresh.setRefreshing(false);
    }
}
