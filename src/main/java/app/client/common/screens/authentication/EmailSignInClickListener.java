/*
 * Checks the sign-in form first; only a passing form shows the loading state and starts the e-mail
 * sign-in, so a rejected form leaves the screen usable.
 */
package app.client.common.screens.authentication;

import android.view.View;

import com.garvotro.yallashoot.screens.authentication.LoginActivity;

/**
 * The e-mail sign-in button: signs in when the form is good.
 */
public class EmailSignInClickListener implements View.OnClickListener {

    private final LoginActivity fragment;

    public EmailSignInClickListener(LoginActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.loginViewModel.emailValidator.validateSignIn()) {
            fragment.showLoadingState();
            fragment.loginViewModel.emailValidator.signIn();
        }
    }
}
