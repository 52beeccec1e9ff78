package app.sports.client.ui.players.profile;

import com.garvotro.yallashoot.screens.players.playerProfile.PlayerProfileActivity;

import com.garvotro.yallashoot.screens.share.dialog.ShareDialog;

/**
 * The player profile's answer to the share dialog (matches tab): the matches picked are shared.
 */
public class ShareDialogListener implements ShareDialog.OnShareOptionListener {

    private final PlayerProfileActivity fragment;

    public ShareDialogListener(PlayerProfileActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShareOptionSelected(byte type) {
        fragment.showTab(type);
    }
}
