/*
 * Hides both forgot-password links and shows the loading state before the reset mail is requested,
 * so the links can't start a second request meanwhile. The completion result goes to the screen.
 */
package app.client.common.screens.authentication;

import android.content.DialogInterface;
import android.view.View;

import com.garvotro.yallashoot.screens.authentication.LoginActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * "Yes" of the password-reset dialog: sends the reset mail to email; the screen shows the outcome
 * (onPasswordResetResult).
 */
public class ResetPasswordConfirmListener implements DialogInterface.OnClickListener {

    private final LoginActivity fragment;
    private final String email;

    public ResetPasswordConfirmListener(LoginActivity fragment, String email) {
        this.fragment = fragment;
        this.email = email;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog closes before the request, whatever its outcome.
        dialog.dismiss();
        fragment.forgotPasswordText.setVisibility(View.GONE);
        fragment.forgotPasswordEditText.setVisibility(View.GONE);
        fragment.showLoadingState();
        fragment.authHelper.sendPasswordResetEmail(email, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    fragment.onPasswordResetResult(true, email);
                } else {
                    // On failure, the address slot carries the exception's message instead, or an
                    // empty string when the task holds no exception.
                    fragment.onPasswordResetResult(false, task.getException() == null ? "" : task.getException().getMessage());
                }
            }
        });
    }
}
