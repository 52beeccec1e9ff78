/*
 * Opens the national team's profile from a player's profile: it builds a TeamObject from the
 * national team fields of the player held in the view model and passes it, with the activity's
 * countryImage, to MainActivity's openTeamProfile.
 */
package app.sports.client.ui.players.profile;

import android.view.View;

import com.garvotro.yallashoot.core.model.OrderPlayersDetailsObject;
import com.garvotro.yallashoot.core.model.TeamObject;
import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.screens.players.playerProfile.PlayerProfileActivity;

/**
 * The player's national team row on his profile: opens the national team's profile.
 */
public class NationalTeamClickListener implements View.OnClickListener {

    private final PlayerProfileActivity fragment;

    public NationalTeamClickListener(PlayerProfileActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        OrderPlayersDetailsObject player = fragment.viewModel.playerDetails;
        // Nothing happens before the player is loaded, when his national team id is 0 or less, or
        // when the host is not a MainActivity.
        if (player == null || player.getNational_team_id() <= 0 || !(fragment.getActivity() instanceof MainActivity)) {
            return;
        }
        // The national team name fills both name fields, a null image becomes an empty string, and
        // the remaining constructor values are fixed.
        TeamObject team = new TeamObject(player.getNational_team_id(), player.getNational_team(), player.getNational_team(),
                player.getNational_team_image() == null ? "" : player.getNational_team_image(), 0, 1, 0, 0, 0, 0);
        ((MainActivity) fragment.getActivity()).openTeamProfile(team, fragment.countryImage, "", false);
    }
}
