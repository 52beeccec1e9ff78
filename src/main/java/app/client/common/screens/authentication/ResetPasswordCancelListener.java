/*
 * One shared instance serves every dialog; the listener keeps no state and only dismisses the
 * dialog it is given.
 */
package app.client.common.screens.authentication;

import android.content.DialogInterface;

/**
 * "Cancel" of the password-reset dialog: closes it.
 */
public final class ResetPasswordCancelListener implements DialogInterface.OnClickListener {

    public static final ResetPasswordCancelListener INSTANCE = new ResetPasswordCancelListener();

    private ResetPasswordCancelListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
