package app.mobile.client.ui.search.team.listeners;

import android.view.View;

import com.garvotro.yallashoot.screens.main.search.itemSelected.SearchSelectedTeamDetailFragment;

/**
 * A tap on the logo of a team picked in search opens its full profile.
 */
public class TeamLogoClickListener implements View.OnClickListener {

    private final SearchSelectedTeamDetailFragment fragment;

    public TeamLogoClickListener(SearchSelectedTeamDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openTeamScreen();
    }
}
