package app.client.common.screens.authentication;

import android.widget.Toast;

import com.garvotro.yallashoot.AppUtils;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.screens.authentication.LoginActivity;

/**
 * A failed login: the buttons become usable again, a sign-in (mode 10) leaves no account signed
 * in, and the user is told.
 */
public class LoginErrorRunnable implements Runnable {

    private final LoginActivity fragment;

    public LoginErrorRunnable(LoginActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getContext() == null) {
            return;
        }
        fragment.resetLoadingState();
        if (fragment.loginViewModel.loginType == 10) {
            fragment.authHelper.signOut();
        }
        AppUtils.showToast(fragment.getContext(), fragment.getString(R.string.login_failed), Toast.LENGTH_LONG);
    }
}
