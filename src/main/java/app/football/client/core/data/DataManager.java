package app.football.client.core.data;

import com.garvotro.yallashoot.core.helper.SharedPreferencesHelper;
import com.google.firebase.auth.FirebaseAuth;

import javax.inject.Inject;

/**
 * The signed-in user's data kept on the device.
 */
public class DataManager {

    private final SharedPreferencesHelper preferences;

    @Inject
    public DataManager(SharedPreferencesHelper preferences) {
        this.preferences = preferences;
    }

    /** Forgets the signed-in user: the stored account and the Firebase session. */
    public void clearData() {
        preferences.resetUser();
        FirebaseAuth.getInstance().signOut();
    }
}
