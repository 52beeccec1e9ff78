package app.client.common.screens.authentication;

import android.view.View;

import com.garvotro.yallashoot.screens.authentication.LoginActivity;

/**
 * The sign-up / save button: by the screen's mode makes a new account, saves the user's info or
 * changes his password, when the form is good.
 */
public class EmailSignUpClickListener implements View.OnClickListener {

    private final LoginActivity fragment;

    public EmailSignUpClickListener(LoginActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.loginViewModel.emailValidator.validateSignUp()) {
            fragment.showLoadingState();
            fragment.loginViewModel.emailValidator.signUp();
        }
    }
}
