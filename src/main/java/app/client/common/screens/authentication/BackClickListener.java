/*
 * Holds the screen it was built for and passes each click to its closeLoginFragment, with no check
 * of its own.
 */
package app.client.common.screens.authentication;

import android.view.View;

import com.garvotro.yallashoot.screens.authentication.LoginActivity;

/**
 * The login screen's back button: closes the screen.
 */
public class BackClickListener implements View.OnClickListener {

    private final LoginActivity fragment;

    public BackClickListener(LoginActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.closeLoginFragment();
    }
}
