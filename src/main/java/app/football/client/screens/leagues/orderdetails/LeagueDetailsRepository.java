/*
 * Bundles the preferences and the network helper for the standings screen with the live data its
 * latest request answers into. DepStandingsObserver compares its own live data with
 * standingsLiveData to drop answers that are no longer current.
 */
package app.football.client.screens.leagues.orderdetails;

import androidx.lifecycle.MutableLiveData;

import com.garvotro.yallashoot.core.helper.NetworkHelper;
import com.garvotro.yallashoot.core.helper.SharedPreferencesHelper;
import com.garvotro.yallashoot.core.model.OrderLeagueDetailsObject;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.network.Resource;

import java.util.List;

import javax.inject.Inject;

/**
 * Where a standings table comes from: getDepStandings through {@link #networkHelper}, answered
 * into {@link #standingsLiveData} (a new one per request).
 */
public class LeagueDetailsRepository {

    public final SharedPreferencesHelper preferences;
    public final NetworkHelper networkHelper;
    /**
     * Replaced for each request, so only the newest request's observer finds its own instance
     * here.
     */
    public MutableLiveData<Resource<ResultModelBase<List<OrderLeagueDetailsObject>>>> standingsLiveData;

    @Inject
    public LeagueDetailsRepository(SharedPreferencesHelper preferences, NetworkHelper networkHelper) {
        this.preferences = preferences;
        this.networkHelper = networkHelper;
    }
}
