package app.client.common.screens.authentication.helpers;

import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.model.UserIdObject;

/**
 * What the sign-in helpers (e-mail, Google, Facebook) report to the login screen.
 */
public interface AuthCallback {

    /** The sign-in failed after the helper's part succeeded (e.g. on the server). */
    void onLoginError();

    /** A password-reset mail was sent to email, or not (then the second argument is the reason). */
    void onPasswordResetResult(boolean success, String email);

    /**
     * A social network's sign-in: on success socialUserId names the network ("google",
     * "facebook") and the profile is in the view model; keepCredentials keeps the held password.
     */
    void onSocialLoginResult(boolean success, boolean keepCredentials, String socialUserId, String errorMessge);

    /** An e-mail account's change (info, password) was saved, or failed with errorMessge. */
    void onEmailLoginResult(boolean success, boolean keepCredentials, String socialUserId, String errorMessge);

    /** A new e-mail account was made and stored, or the address could not be used. */
    void onSignUpResult(boolean isEmailAvailable, String message);

    /** The e-mail account was checked: it exists and accepted the password, or not. */
    void onEmailCheckResult(boolean exists, String message);

    /** Signed in on the server; userResult is the user to store, null when already stored. */
    void onLoginSuccess(ResultModelBase<UserIdObject> userResult);
}
