// Stand-in for Google Sign-In's GoogleSignInClient: the sign-in intent (see GoogleSignIn for what
// it carries).
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.Status;

/**
 * Builds an intent that already holds the answer instead of opening a picker. The first account is
 * copied with its id always kept, its e-mail kept only when e-mail was requested, and its name and
 * photo kept only when profile was requested.
 */
public class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    private static final Status SIGN_IN_CANCELLED = new Status(12501);

    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        Intent intent = new Intent(ACTION_SIGN_IN);
        synchronized (GoogleSignIn.class) {
            if (GoogleSignIn.ACCOUNTS.isEmpty()) {
                intent.putExtra("googleSignInStatus", SIGN_IN_CANCELLED);
            } else {
                GoogleSignInAccount picked = GoogleSignIn.ACCOUNTS.get(0);
                GoogleSignInAccount account = new GoogleSignInAccount(picked.getId(),
                        options.email ? picked.getEmail() : null,
                        options.profile ? picked.getDisplayName() : null,
                        options.profile ? picked.getPhotoUrl() : null);
                intent.putExtra("googleSignInAccount", account);
                intent.putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
            }
        }
        return intent;
    }
}
