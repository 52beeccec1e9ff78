package app.football.client.ui.teams.profile;

import android.view.View;

import com.garvotro.yallashoot.screens.teams.teamProfile.TeamProfileActivity;

/**
 * The team profile's back button: back as the device's back key does it.
 */
public class BackClickListener implements View.OnClickListener {

    private final TeamProfileActivity fragment;

    public BackClickListener(TeamProfileActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }
}
