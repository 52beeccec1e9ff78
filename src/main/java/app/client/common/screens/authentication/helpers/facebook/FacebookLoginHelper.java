/*
 * Signs in through Facebook and copies the profile into viewModel. The constructor registers one
 * FacebookCallback on the shared LoginManager against callbackManager. signIn starts the login,
 * and the screen must pass its activity result to callbackManager for that callback to run. A
 * successful login leads to a Graph API "me" request, whose answer fills email, name and socialId
 * and clears imagePath before success is reported. A cancel or an error reports failure and leaves
 * viewModel as it was.
 */
package app.client.common.screens.authentication.helpers.facebook;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.garvotro.yallashoot.R;

import org.json.JSONObject;

import java.util.Arrays;

import app.client.common.core.viewmodels.LocaleHelper;
import app.client.common.screens.authentication.helpers.AuthCallback;

/**
 * Facebook sign-in of the login screen: opens Facebook's login (its result reaches
 * {@link #callbackManager} through the screen), then asks the Graph API for the user's id, name
 * and e-mail.
 */
public class FacebookLoginHelper {

    private final Fragment fragment;
    private final Context context;
    private final LocaleHelper viewModel;
    private final AuthCallback callback;
    public final CallbackManager callbackManager = CallbackManager.Factory.create();

    public FacebookLoginHelper(Fragment fragment, Context context, LocaleHelper viewModel, AuthCallback callback) {
        this.fragment = fragment;
        this.context = context;
        this.viewModel = viewModel;
        this.callback = callback;
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                requestProfile(result.getAccessToken());
            }

            @Override
            public void onCancel() {
                // A cancel is reported as a failure with no message, while an error carries
                // Facebook's message.
                FacebookLoginHelper.this.callback.onSocialLoginResult(false, false, "facebook", null);
            }

            @Override
            public void onError(FacebookException error) {
                FacebookLoginHelper.this.callback.onSocialLoginResult(false, false, "facebook", error.getMessage());
            }
        });
    }

    public void signIn() {
        // Asks for only the public profile and e-mail, and the fragment overload sends the result
        // back through that fragment.
        LoginManager.getInstance().logInWithReadPermissions(fragment, Arrays.asList("public_profile", "email"));
    }

    private void requestProfile(AccessToken accessToken) {
        GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                // A null object means the profile request gave nothing usable; only a generic
                // message is sent and the response's error is not read.
                if (object == null) {
                    callback.onSocialLoginResult(false, false, "facebook", context.getString(R.string.facebook_login_failed));
                    return;
                }
                // optString gives "" for a missing key, so an answer without an e-mail still
                // succeeds, with an empty viewModel.email.
                viewModel.email = object.optString("email");
                viewModel.name = object.optString("name");
                viewModel.socialId = object.optString("id");
                // No picture is taken from Facebook, so an image left from an earlier sign-in is
                // cleared.
                viewModel.imagePath = "";
                callback.onSocialLoginResult(true, false, "facebook", null);
            }
        }).executeAsync();
    }
}
