/*
 * Shows the loading state, then hands the sign-in to the Google helper held by the view model;
 * unlike the e-mail buttons, it checks no form first.
 */
package app.client.common.screens.authentication;

import android.view.View;

import com.garvotro.yallashoot.screens.authentication.LoginActivity;

/**
 * The Google button: signs in with a Google account.
 */
public class GoogleLoginClickListener implements View.OnClickListener {

    private final LoginActivity fragment;

    public GoogleLoginClickListener(LoginActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showLoadingState();
        fragment.loginViewModel.googleHelper.signIn();
    }
}
