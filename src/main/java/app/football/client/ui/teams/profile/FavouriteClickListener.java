package app.football.client.ui.teams.profile;

import android.view.View;

import com.garvotro.yallashoot.core.model.TeamObject;
import com.garvotro.yallashoot.screens.teams.teamProfile.TeamProfileActivity;

/**
 * The team profile's favourite button: makes the team one of the user's or no longer one.
 */
public class FavouriteClickListener implements View.OnClickListener {

    private final TeamProfileActivity fragment;

    public FavouriteClickListener(TeamProfileActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        TeamObject team = fragment.viewModel.teamObject;
        boolean favorite = !fragment.viewModel.favoriteTeams.isFavorite(team.getTeam_id());
        fragment.viewModel.favoriteTeams.setFavorite(team, favorite);
        fragment.favouriteButton.setChecked(favorite);
    }
}
