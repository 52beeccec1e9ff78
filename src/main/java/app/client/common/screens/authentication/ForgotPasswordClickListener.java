package app.client.common.screens.authentication;

import android.view.View;

import com.garvotro.yallashoot.screens.authentication.LoginActivity;

/**
 * "Forgot password" of the sign-in form: asks to send a reset mail to the address typed.
 */
public class ForgotPasswordClickListener implements View.OnClickListener {

    private final LoginActivity fragment;

    public ForgotPasswordClickListener(LoginActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        LoginActivity.sendPasswordResetEmail(fragment);
    }
}
