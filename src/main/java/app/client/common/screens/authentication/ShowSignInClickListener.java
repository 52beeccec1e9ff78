/*
 * Returns early when the sign-in form already shows, so a repeated tap doesn't toggle the forms
 * again. Otherwise it toggles both forms, animates the title to the login text and swaps which
 * switch link is visible.
 */
package app.client.common.screens.authentication;

import android.view.View;

import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.screens.authentication.LoginActivity;

/**
 * "Have an account? Sign in": swaps the sign-up form for the sign-in form.
 */
public class ShowSignInClickListener implements View.OnClickListener {

    private final LoginActivity fragment;

    public ShowSignInClickListener(LoginActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.signInLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        fragment.toggleViewVisibility(fragment.signUpLayout);
        fragment.toggleViewVisibility(fragment.signInLayout);
        fragment.animateTextChange(fragment.titleText, fragment.getResources().getText(R.string.login));
        fragment.signInTextView.setVisibility(View.GONE);
        fragment.signUpTextView.setVisibility(View.VISIBLE);
    }
}
