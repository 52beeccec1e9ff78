package app.sports.client.ui.players.profile;

import android.view.View;

import com.garvotro.yallashoot.screens.players.playerProfile.PlayerProfileActivity;

/**
 * The player profile's back button: back as the device's back key does it.
 */
public class BackClickListener implements View.OnClickListener {

    private final PlayerProfileActivity fragment;

    public BackClickListener(PlayerProfileActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }
}
