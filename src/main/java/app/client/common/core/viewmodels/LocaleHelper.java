package app.client.common.core.viewmodels;

import androidx.lifecycle.ViewModel;

import com.garvotro.yallashoot.core.model.UserIdObject;

import app.client.common.screens.authentication.helpers.email.EmailLoginHelper;
import app.client.common.screens.authentication.helpers.facebook.FacebookLoginHelper;
import app.client.common.screens.authentication.helpers.google.GoogleLoginHelper;

import javax.inject.Inject;

/**
 * View model of the login screen (LoginActivity): its mode (10 sign in, 11 edit personal info, 12
 * change password), the credentials and profile being signed in with, the sign-in helpers, and
 * the stored user.
 */
public class LocaleHelper extends ViewModel {

    public final AccountServices appState;
    public int loginType = 10;
    public String email = "";
    public String password = "";
    public String name = "";
    /** The account's id in the social network it signed in with; empty for e-mail accounts. */
    public String socialId = "";
    /** The picture: a picked image's address or the social account's photo. */
    public String imagePath = "";
    public EmailLoginHelper emailValidator;
    public GoogleLoginHelper googleHelper;
    public FacebookLoginHelper facebookHelper;

    @Inject
    public LocaleHelper(AccountServices appState) {
        this.appState = appState;
    }

    public String getUserEmail() {
        return appState.userProfile.getUserEmail();
    }

    /** The stored user's picture path (relative to ImageUrlProvider's base), or empty. */
    public String getUserImageUrl() {
        return appState.userProfile.getUserImage();
    }

    /** Forgets the password held for the sign-in; the e-mail and profile stay. */
    public void clearCredentials() {
        password = "";
    }

    /** Stores the signed-in user as the server answered (id, token, e-mail, name, picture). */
    public void saveUser(UserIdObject user) {
        appState.userProfile.editor.putInt("userId", user.getId())
                .putString("userToken", user.getToken())
                .putString("userEmail", user.getEmail())
                .putString("userName", user.getName())
                .putString("userImage", user.getImage() == null ? "" : user.getImage())
                .commit();
    }
}
