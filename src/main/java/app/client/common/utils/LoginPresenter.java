package app.client.common.utils;

import android.os.Handler;
import android.os.Looper;

import com.garvotro.yallashoot.core.helper.NetworkHelper;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.model.UserIdObject;
import com.garvotro.yallashoot.core.network.Webservice;

import app.client.common.utils.callbacks.ServerLoginCallback;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

/**
 * The login screen's requests to the server (the users/ endpoints): signing in, signing up and
 * editing the account. Each answers into a {@link ServerLoginCallback}.
 */
@Singleton
public class LoginPresenter {

    /** Server login of an account of a social network (registerUser: the known one, else a new one). */
    public static final int LOGIN_SOCIAL = 2;
    /** Server login of an e-mail account (getUserInfo by its e-mail). */
    public static final int LOGIN_EMAIL = 3;

    private static final MediaType TEXT = MediaType.parse("text/plain");
    private final NetworkHelper networkHelper;

    @Inject
    public LoginPresenter(NetworkHelper networkHelper) {
        this.networkHelper = networkHelper;
    }

    /**
     * Signs the user in on the server: loginType {@link #LOGIN_SOCIAL} through socialNetwork
     * ("google", "facebook") with the network's socialId, else {@link #LOGIN_EMAIL} by e-mail.
     */
    public void login(int loginType, String socialNetwork, String name, String socialId, String email, String imageUrl, ServerLoginCallback callback) {
        Webservice api = networkHelper.apiClient.getService();
        Timber.d(NetworkHelper.TAG + "server login " + loginType + " " + socialNetwork);
        Call<ResultModelBase<UserIdObject>> call = loginType == LOGIN_SOCIAL
                ? api.registerUser(part(token()), part("1"), part(name), part(email), part(imageUrl), part(socialId), part(socialNetwork), part(""))
                : api.getUserInfo(part(token()), part("1"), part(email), part(""), part(socialNetwork));
        call.enqueue(new UserCallback(callback));
    }

    /** A new e-mail account on the server. */
    public void signup(String name, String email, String imageUrl, String password, ServerLoginCallback callback) {
        Timber.d(NetworkHelper.TAG + "signupUser");
        networkHelper.apiClient.getService().signupUser(part(token()), part("1"), part(name), part(email),
                part(imageUrl), part(password), part("email"), part("")).enqueue(new UserCallback(callback));
    }

    /** Changes the account's name, picture or (with its old password) password. */
    public void editUser(int userId, String name, String email, String imageUrl, String oldPassword, String newPassword, ServerLoginCallback callback) {
        Timber.d(NetworkHelper.TAG + "editUser");
        networkHelper.apiClient.getService().editUser(part(token()), part("1"), part(String.valueOf(userId)), part(name),
                part(email), part(imageUrl), part(oldPassword), part(newPassword), part("")).enqueue(new UserCallback(callback));
    }

    private String token() {
        return networkHelper.accountHelper.getUserToken();
    }

    private static RequestBody part(String value) {
        return RequestBody.create(TEXT, value == null ? "" : value);
    }

    /**
     * Turns the answer into the callback's success (a true status with a user) or failure, on the
     * main thread (as Retrofit answers on a device), since the screen's callbacks touch its views.
     */
    private static final class UserCallback implements Callback<ResultModelBase<UserIdObject>> {
        private final ServerLoginCallback callback;

        UserCallback(ServerLoginCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(Call<ResultModelBase<UserIdObject>> call, Response<ResultModelBase<UserIdObject>> response) {
            ResultModelBase<UserIdObject> body = response.body();
            new Handler(Looper.getMainLooper()).post(() -> {
                if (response.isSuccessful() && body != null && body.isStatus() && body.getItems() != null) {
                    callback.onSuccess(body);
                } else {
                    callback.onFailure(response.code());
                }
            });
        }

        @Override
        public void onFailure(Call<ResultModelBase<UserIdObject>> call, Throwable t) {
            Timber.d(t, NetworkHelper.TAG + "users request failed");
            new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(0));
        }
    }
}
