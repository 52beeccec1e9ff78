/*
 * A singleton, so one network callback serves the whole app. networkStatus starts from a
 * synchronous check and is then updated by that callback, which is registered for the repository's
 * lifetime and never removed.
 */
package app.football.client.screens.main;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.NetworkRequest;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.garvotro.yallashoot.core.helper.SharedPreferencesHelper;
import com.garvotro.yallashoot.utility.AppMethods;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The main window's data: the settings, today's date and whether the device is online
 * ({@link #networkStatus}, true when a network is up).
 */
@Singleton
public class MainRepository {

    public final SharedPreferencesHelper preferencesHelper;
    public final AppMethods dateHelper;
    public final LiveData<Boolean> networkStatus;

    private final ConnectivityManager connectivityManager;

    @Inject
    public MainRepository(Context context, SharedPreferencesHelper preferencesHelper, AppMethods dateHelper) {
        this.preferencesHelper = preferencesHelper;
        this.dateHelper = dateHelper;
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Seeded with the current state so observers get a value at once, before any callback
        // fires.
        MutableLiveData<Boolean> status = new MutableLiveData<>(isConnected());
        networkStatus = status;
        connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(),
                new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(Network network) {
                        // postValue is used because network callbacks run off the main thread.
                        status.postValue(true);
                    }

                    @Override
                    public void onLost(Network network) {
                        // On loss the state is checked again rather than set to false, since
                        // another network, such as mobile data after Wi-Fi drops, may still be up.
                        status.postValue(isConnected());
                    }
                });
    }

    /** Whether the device has a connected network now. */
    public boolean isConnected() {
        // Null when no network is active, which counts as offline.
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
