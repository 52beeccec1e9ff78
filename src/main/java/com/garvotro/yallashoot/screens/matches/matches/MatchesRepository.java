package com.garvotro.yallashoot.screens.matches.matches;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.garvotro.yallashoot.core.helper.DatabaseHelper;
import com.garvotro.yallashoot.core.helper.NetworkHelper;
import com.garvotro.yallashoot.core.helper.SharedPreferencesHelper;
import com.garvotro.yallashoot.core.model.LeagueProfileObject;
import com.garvotro.yallashoot.core.model.MatchObject;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.model.ResultModelListShowMoreMatches;
import com.garvotro.yallashoot.core.model.TeamProfileObject;
import com.garvotro.yallashoot.core.network.Resource;

import java.util.List;

import javax.inject.Inject;

/**
 * Where a matches list gets its data: the backend ({@link #apiRepository}), the settings
 * ({@link #preferences}: time zone, league order, sort), the local store of favourite teams and
 * followed leagues ({@link #favoritesStore}) and whether the phone is online
 * ({@link #networkStatus}). Each request's answer goes to a LiveData of its own, replaced on the
 * next request of its kind.
 */
public class MatchesRepository {

    public final NetworkHelper apiRepository;
    public final SharedPreferencesHelper preferences;
    public final DatabaseHelper favoritesStore;
    /** True while the phone has a network, false when it has lost it; watched while observed. */
    public final LiveData<Boolean> networkStatus;

    public MutableLiveData<Resource<ResultModelBase<List<LeagueProfileObject>>>> leaguesLiveData = new MutableLiveData<>();
    public MutableLiveData<Resource<ResultModelBase<List<MatchObject>>>> matchesLiveData = new MutableLiveData<>();
    public MutableLiveData<Resource<ResultModelBase<List<TeamProfileObject>>>> teamInfoLiveData = new MutableLiveData<>();
    public MutableLiveData<Resource<ResultModelListShowMoreMatches<List<MatchObject>>>> moreMatchesLiveData = new MutableLiveData<>();
    public MutableLiveData<Resource<ResultModelListShowMoreMatches<List<MatchObject>>>> playerMatchesLiveData = new MutableLiveData<>();

    @Inject
    public MatchesRepository(Context context, NetworkHelper apiRepository, SharedPreferencesHelper preferences,
                             DatabaseHelper favoritesStore) {
        this.apiRepository = apiRepository;
        this.preferences = preferences;
        this.favoritesStore = favoritesStore;
        this.networkStatus = new NetworkStatus((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
    }

    /** The phone's connectivity as a LiveData: the default network's callback is held while observed. */
    private static class NetworkStatus extends LiveData<Boolean> {

        private final ConnectivityManager connectivityManager;
        private final ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(@NonNull Network network) {
                postValue(true);
            }

            @Override
            public void onLost(@NonNull Network network) {
                postValue(false);
            }
        };

        NetworkStatus(ConnectivityManager connectivityManager) {
            this.connectivityManager = connectivityManager;
        }

        @Override
        protected void onActive() {
            setValue(connectivityManager.getActiveNetwork() != null);
            connectivityManager.registerDefaultNetworkCallback(callback);
        }

        @Override
        protected void onInactive() {
            connectivityManager.unregisterNetworkCallback(callback);
        }
    }
}
