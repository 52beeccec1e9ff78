/*
 * Shows the loading state, then hands the sign-in to the Facebook helper held by the view model;
 * unlike the e-mail buttons, it checks no form first.
 */
package app.client.common.screens.authentication;

import android.view.View;

import com.garvotro.yallashoot.screens.authentication.LoginActivity;

/**
 * The Facebook button: signs in with a Facebook account.
 */
public class FacebookLoginClickListener implements View.OnClickListener {

    private final LoginActivity fragment;

    public FacebookLoginClickListener(LoginActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showLoadingState();
        fragment.loginViewModel.facebookHelper.signIn();
    }
}
