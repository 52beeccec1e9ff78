package app.lib.shared.ui.main.search.player;

import android.view.View;

import com.garvotro.yallashoot.screens.main.search.itemSelected.SearchSelectedPlayerDetailFragment;

/**
 * A tap on the picture of a player picked in search opens his full profile.
 */
public class PlayerFavouriteClickListener implements View.OnClickListener {

    private final SearchSelectedPlayerDetailFragment fragment;

    public PlayerFavouriteClickListener(SearchSelectedPlayerDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startFavouriteTransition();
    }
}
