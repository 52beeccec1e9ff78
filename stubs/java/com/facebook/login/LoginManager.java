// Stand-in for the Facebook SDK's LoginManager. There is no Facebook app or login page here: the
// device's Facebook accounts are kept in memory (addAccount), and the login intent already carries
// the picked one (the first added) as "facebook_user_id". The host plays the login page by
// answering the request (code 64206) with that intent; a cancelled result calls onCancel.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class LoginManager {
    public static final String ACTION_LOGIN = "com.facebook.LOGIN";
    public static final int LOGIN_REQUEST_CODE = 64206;
    private static LoginManager instance;

    private final Map<String, JSONObject> accounts = new LinkedHashMap<>();

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /** Stand-in only: a Facebook account on the device, offered by the login intent. */
    public synchronized void addAccount(String userId, String name, String email) {
        try {
            accounts.put(userId, new JSONObject().put("id", userId).put("name", name).put("email", email));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(LOGIN_REQUEST_CODE, new CallbackManagerImpl.Callback() {
            @Override
            public boolean onActivityResult(int resultCode, Intent data) {
                String userId = data == null ? null : data.getStringExtra("facebook_user_id");
                if (resultCode != Activity.RESULT_OK) {
                    callback.onCancel();
                } else if (userId == null || profileOf(new AccessToken("", userId)) == null) {
                    callback.onError(new FacebookException("Login failed: unknown account"));
                } else {
                    callback.onSuccess(new LoginResult(new AccessToken("fb-" + userId, userId)));
                }
                return true;
            }
        });
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        Intent intent = new Intent(ACTION_LOGIN).putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        synchronized (this) {
            if (!accounts.isEmpty()) {
                intent.putExtra("facebook_user_id", accounts.keySet().iterator().next());
            }
        }
        fragment.startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }

    /** The profile of the token's user, or null when the account is unknown. */
    public synchronized JSONObject profileOf(AccessToken accessToken) {
        return accounts.get(accessToken.getUserId());
    }
}
