package app.sports.client.ui.players.profile;

import android.view.View;

import com.garvotro.yallashoot.screens.players.playerProfile.PlayerProfileActivity;

/**
 * Shows the player's picture on his profile once it is loaded (run on the main thread).
 */
public class PlayerImageLoadedRunnable implements Runnable {

    private final PlayerProfileActivity fragment;

    public PlayerImageLoadedRunnable(PlayerProfileActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getView() != null) {
            fragment.logoImage.setVisibility(View.VISIBLE);
        }
    }
}
