package app.client.common.core.viewmodels;

import com.garvotro.yallashoot.core.helper.SharedPreferencesHelper;

import app.client.common.utils.AuthHelper;
import app.client.common.utils.LoginPresenter;

import javax.inject.Inject;

/**
 * What the login screen's view model works with: the stored user ({@link #userProfile}), the
 * e-mail accounts ({@link #cacheManager}), the server's users/ requests ({@link #loginPresenter})
 * and the user's cached data ({@link #dataManager}).
 */
public class AccountServices {

    public final SharedPreferencesHelper userProfile;
    public final AuthHelper cacheManager;
    public final LoginPresenter loginPresenter;
    public final UserDataCache dataManager;

    @Inject
    public AccountServices(SharedPreferencesHelper userProfile, AuthHelper cacheManager, LoginPresenter loginPresenter, UserDataCache dataManager) {
        this.userProfile = userProfile;
        this.cacheManager = cacheManager;
        this.loginPresenter = loginPresenter;
        this.dataManager = dataManager;
    }
}
