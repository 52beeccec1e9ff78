/*
 * Opens the club profile of the player shown when his club row is clicked: the player loaded into
 * the view model (set by PlayerDetailsObserver) gives a TeamObject, which MainActivity opens with
 * the club's image view.
 */
package app.sports.client.ui.players.profile;

import android.view.View;

import com.garvotro.yallashoot.core.model.OrderPlayersDetailsObject;
import com.garvotro.yallashoot.core.model.TeamObject;
import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.screens.players.playerProfile.PlayerProfileActivity;

/**
 * The player's club row on his profile: opens the club's profile.
 */
public class TeamClickListener implements View.OnClickListener {

    private final PlayerProfileActivity fragment;

    public TeamClickListener(PlayerProfileActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        OrderPlayersDetailsObject player = fragment.viewModel.playerDetails;
        // Nothing happens before the player's details arrive, for a club id of 0 or below, or when
        // the host is not MainActivity.
        if (player == null || player.getTeam_id() <= 0 || !(fragment.getActivity() instanceof MainActivity)) {
            return;
        }
        // The club name fills both name fields, a null image becomes empty text, and the six
        // trailing numbers are passed as 0.
        TeamObject team = new TeamObject(player.getTeam_id(), player.getTeam_name(), player.getTeam_name(),
                player.getTeam_image() == null ? "" : player.getTeam_image(), 0, 0, 0, 0, 0, 0);
        ((MainActivity) fragment.getActivity()).openTeamProfile(team, fragment.teamImage, "", false);
    }
}
