// Stand-in for Google Sign-In's GoogleSignIn. There is no Google account picker here: the device's
// Google accounts are kept in memory (addAccount), and the sign-in intent already carries the
// picked one (the first added, or a cancelled status when there is none) in the extras the real
// picker answers with ("googleSignInAccount", "googleSignInStatus"). The host plays the picker by
// answering the request with that intent.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public final class GoogleSignIn {
    static final List<GoogleSignInAccount> ACCOUNTS = new ArrayList<>();

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    /** Stand-in only: a Google account on the device, offered by the sign-in intent. */
    public static synchronized GoogleSignInAccount addAccount(String id, String email, String displayName, String photoUrl) {
        GoogleSignInAccount account = new GoogleSignInAccount(id, email, displayName,
                photoUrl == null ? null : Uri.parse(photoUrl));
        ACCOUNTS.add(account);
        return account;
    }
}
