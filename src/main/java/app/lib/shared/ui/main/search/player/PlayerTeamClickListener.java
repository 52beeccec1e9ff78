package app.lib.shared.ui.main.search.player;

import android.view.View;

import com.garvotro.yallashoot.screens.main.search.itemSelected.SearchSelectedPlayerDetailFragment;

/**
 * A tap on the team row of a player picked in search opens his full profile.
 */
public class PlayerTeamClickListener implements View.OnClickListener {

    private final SearchSelectedPlayerDetailFragment fragment;

    public PlayerTeamClickListener(SearchSelectedPlayerDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startFavouriteTransition();
    }
}
