package app.client.common.screens.authentication;

import com.garvotro.yallashoot.screens.authentication.LoginActivity;

/**
 * Starts the login screen's keyboard tracking once its views are laid out: the screen gets the
 * keyboard's height changes (onKeyboardHeightChanged).
 */
public class CallbackHolderStartRunnable implements Runnable {

    private final LoginActivity fragment;

    public CallbackHolderStartRunnable(LoginActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getActivity() == null || fragment.sessionHelper == null) {
            return;
        }
        fragment.sessionHelper.callback = fragment;
        fragment.sessionHelper.start();
    }
}
