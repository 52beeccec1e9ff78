/*
 * Signs in with a Google account and copies its profile into viewModel. The client is built once
 * and asks for the e-mail on top of the default sign-in. signIn launches its picker through the
 * fragment with REQUEST_CODE. On that result the host must pass the account, or null, to
 * handleSignInResult, which fills email, name, socialId and imagePath and reports through
 * onSocialLoginResult.
 */
package app.client.common.screens.authentication.helpers.google;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.garvotro.yallashoot.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import app.client.common.core.viewmodels.LocaleHelper;
import app.client.common.screens.authentication.helpers.AuthCallback;

/**
 * Google sign-in of the login screen: opens Google's account picker (request 111, whose result
 * the screen hands to {@link #handleSignInResult}) and takes the picked account's profile.
 */
public class GoogleLoginHelper {

    public static final int REQUEST_CODE = 111;

    private final Fragment fragment;
    private final Context context;
    private final LocaleHelper viewModel;
    private final AuthCallback callback;
    private final GoogleSignInClient client;

    public GoogleLoginHelper(Fragment fragment, Context context, LocaleHelper viewModel, AuthCallback callback) {
        this.fragment = fragment;
        this.context = context;
        this.viewModel = viewModel;
        this.callback = callback;
        this.client = GoogleSignIn.getClient(context,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build());
    }

    public void signIn() {
        fragment.startActivityForResult(client.getSignInIntent(), REQUEST_CODE);
    }

    /** The picked account (null when the sign-in failed or was cancelled). */
    public void handleSignInResult(GoogleSignInAccount account) {
        if (account == null) {
            // A null account is the only failure path, and it always gets the same generic
            // message.
            callback.onSocialLoginResult(false, false, "google", context.getString(R.string.google_login_failed));
            return;
        }
        // A missing e-mail, name or photo becomes "", so these fields never hold null afterwards;
        // the id is stored as given.
        viewModel.email = account.getEmail() == null ? "" : account.getEmail();
        viewModel.name = account.getDisplayName() == null ? "" : account.getDisplayName();
        viewModel.socialId = account.getId();
        viewModel.imagePath = account.getPhotoUrl() == null ? "" : account.getPhotoUrl().toString();
        callback.onSocialLoginResult(true, false, "google", null);
    }
}
