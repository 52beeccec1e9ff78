package app.mobile.client.ui.search.team.listeners;

import android.view.View;

import com.garvotro.yallashoot.screens.main.search.itemSelected.SearchSelectedTeamDetailFragment;

/**
 * A tap on the team row of a team picked in search opens its full profile.
 */
public class TeamItemClickListener implements View.OnClickListener {

    private final SearchSelectedTeamDetailFragment fragment;

    public TeamItemClickListener(SearchSelectedTeamDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openTeamScreen();
    }
}
