/*
 * Captures everything one login request needs when it is made, then waits on the connection
 * LiveData. The first non-null state decides between sending the request and failing at once, and
 * the observer detaches first, so each observer issues at most one request.
 */
package app.client.common.screens.authentication;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.garvotro.yallashoot.AppUtils;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.model.ConnectionModel;
import com.garvotro.yallashoot.screens.authentication.LoginActivity;

import android.widget.Toast;

import app.client.common.utils.callbacks.ServerLoginCallback;

/**
 * Issues the login screen's server login once the connection state is known: when connected the
 * request goes to the server (LoginPresenter), otherwise the login fails with a no-connection
 * message. It acts on the first state only.
 */
public class ConnectionStateObserver implements Observer<ConnectionModel> {

    private final LoginActivity fragment;
    private final LiveData<ConnectionModel> data;
    private final int loginType;
    private final String loginObjectId, email, imageUrl;
    private final ServerLoginCallback callback;

    public ConnectionStateObserver(LoginActivity fragment, LiveData<ConnectionModel> data, int loginType, String loginObjectId,
                                   String email, String imageUrl, ServerLoginCallback callback) {
        this.fragment = fragment;
        this.data = data;
        this.loginType = loginType;
        this.loginObjectId = loginObjectId;
        this.email = email;
        this.imageUrl = imageUrl;
        this.callback = callback;
    }

    @Override
    public void onChanged(ConnectionModel connection) {
        // A null value means the state isn't known yet, so the observer stays attached and waits
        // for the next value.
        if (connection == null) {
            return;
        }
        // Detaching before acting keeps a later connection change from starting a second login for
        // the same attempt.
        data.removeObserver(this);
        if (connection.isConnected()) {
            // Name and social id are read from the view model at this moment, not captured, so
            // they are its values when the connection is known.
            fragment.loginPresenter.login(loginType, loginObjectId, fragment.loginViewModel.name,
                    fragment.loginViewModel.socialId, email, imageUrl, callback);
        } else {
            if (fragment.getContext() != null) {
                AppUtils.showToast(fragment.getContext(), fragment.getString(R.string.no_internet_connection), Toast.LENGTH_LONG);
            }
            callback.onFailure(0);
        }
    }
}
