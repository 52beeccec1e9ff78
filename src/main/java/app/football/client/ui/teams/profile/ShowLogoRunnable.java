package app.football.client.ui.teams.profile;

import android.view.View;

import com.garvotro.yallashoot.screens.teams.teamProfile.TeamProfileActivity;

/**
 * Shows the team profile's logo once its image is ready (posted after the shared element's
 * move).
 */
public class ShowLogoRunnable implements Runnable {

    private final TeamProfileActivity fragment;

    public ShowLogoRunnable(TeamProfileActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getView() != null) {
            fragment.teamPicView.setVisibility(View.VISIBLE);
        }
    }
}
