// Stand-in for the Facebook SDK's GraphRequest, for the "me" request only: the profile (id, name,
// email) of the token's user, from the accounts the login stand-in keeps (LoginManager). The
// callback runs at once, on the caller's thread.
package com.facebook;

import com.facebook.login.LoginManager;

import org.json.JSONObject;

public class GraphRequest {
    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    /** Answers the profile, or a null object when the token's user is unknown. */
    public void executeAsync() {
        JSONObject me = LoginManager.getInstance().profileOf(accessToken);
        callback.onCompleted(me, new GraphResponse(me));
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
