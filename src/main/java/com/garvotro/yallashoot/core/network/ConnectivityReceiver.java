package com.garvotro.yallashoot.core.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.garvotro.yallashoot.core.model.ConnectionModel;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The device's network state, as a live data of {@link ConnectionModel}: while observed it
 * listens to the system's default network and posts each change; a new observer gets the state
 * of the moment.
 */
@Singleton
public class ConnectivityReceiver extends LiveData<ConnectionModel> {

    public static final int TYPE_NONE = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_MOBILE = 2;
    public static final int TYPE_OTHER = 3;

    private final ConnectivityManager connectivityManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            post();
        }

        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
            post();
        }

        @Override
        public void onLost(Network network) {
            post();
        }
    };

    @Inject
    public ConnectivityReceiver(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** The network state, updated while observed. */
    public LiveData<ConnectionModel> getConnectionState() {
        return this;
    }

    /** The state of the moment: the default network's transport and whether it reaches the internet. */
    public ConnectionModel currentState() {
        NetworkCapabilities capabilities = connectivityManager == null ? null
                : connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        if (capabilities == null) {
            return new ConnectionModel(TYPE_NONE, false);
        }
        int type = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ? TYPE_WIFI
                : capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ? TYPE_MOBILE : TYPE_OTHER;
        return new ConnectionModel(type, capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET));
    }

    private void post() {
        mainHandler.post(() -> setValue(currentState()));
    }

    @Override
    protected void onActive() {
        setValue(currentState());
        try {
            connectivityManager.registerDefaultNetworkCallback(networkCallback);
        } catch (RuntimeException e) {
            // already registered by an earlier activation
        }
    }

    @Override
    protected void onInactive() {
        try {
            connectivityManager.unregisterNetworkCallback(networkCallback);
        } catch (RuntimeException e) {
            // not registered
        }
    }
}
