/*
 * Returns early when the sign-up form already shows, so a repeated tap doesn't toggle the forms
 * again. Otherwise it toggles both forms, animates the title to the sign-up text and swaps which
 * switch link is visible.
 */
package app.client.common.screens.authentication;

import android.view.View;

import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.screens.authentication.LoginActivity;

/**
 * "New here? Sign up": swaps the sign-in form for the sign-up form.
 */
public class ShowSignUpClickListener implements View.OnClickListener {

    private final LoginActivity fragment;

    public ShowSignUpClickListener(LoginActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.signUpLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        fragment.toggleViewVisibility(fragment.signInLayout);
        fragment.toggleViewVisibility(fragment.signUpLayout);
        fragment.animateTextChange(fragment.titleText, fragment.getResources().getText(R.string.sign_up));
        fragment.signUpTextView.setVisibility(View.GONE);
        fragment.signInTextView.setVisibility(View.VISIBLE);
    }
}
