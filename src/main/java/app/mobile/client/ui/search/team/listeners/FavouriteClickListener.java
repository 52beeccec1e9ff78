package app.mobile.client.ui.search.team.listeners;

import android.view.View;

import com.garvotro.yallashoot.core.model.TeamObject;
import com.garvotro.yallashoot.screens.main.search.itemSelected.SearchSelectedTeamDetailFragment;

import app.mobile.client.ui.search.team.TeamDetailsRepository;

/**
 * The favourite button of a team picked in search: makes the team one of the user's teams, or
 * no longer one, and shows the new state.
 */
public class FavouriteClickListener implements View.OnClickListener {

    private final SearchSelectedTeamDetailFragment fragment;

    public FavouriteClickListener(SearchSelectedTeamDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        TeamObject team = fragment.viewModel.teamObject;
        if (team == null) {
            return;
        }
        TeamDetailsRepository repository = fragment.viewModel.repository;
        boolean favourite = !repository.favouritesDao.isFavoriteTeam(team.getTeam_id());
        repository.setFavourite(team, favourite);
        fragment.favouriteButton.setChecked(favourite);
    }
}
