package app.client.common.screens.authentication;

import android.view.View;

import com.garvotro.yallashoot.screens.authentication.LoginActivity;

/**
 * "Forgot password" of the edit and change-password forms: asks to send a reset mail to the
 * signed-in user's address.
 */
public class ForgotPasswordEditClickListener implements View.OnClickListener {

    private final LoginActivity fragment;

    public ForgotPasswordEditClickListener(LoginActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        LoginActivity.sendPasswordResetEmail(fragment);
    }
}
