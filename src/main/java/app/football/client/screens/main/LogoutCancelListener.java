package app.football.client.screens.main;

import android.content.DialogInterface;

/**
 * The logout dialog's cancel: closes the dialog.
 */
public final class LogoutCancelListener implements DialogInterface.OnClickListener {

    /**
     * Holds no state, so one shared instance serves every logout dialog, and the private
     * constructor blocks any other.
     */
    public static final LogoutCancelListener INSTANCE = new LogoutCancelListener();

    private LogoutCancelListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
