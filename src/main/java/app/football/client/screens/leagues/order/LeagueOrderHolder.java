package app.football.client.screens.leagues.order;

import androidx.lifecycle.MutableLiveData;

import com.garvotro.yallashoot.core.helper.NetworkHelper;
import com.garvotro.yallashoot.core.helper.SharedPreferencesHelper;
import com.garvotro.yallashoot.core.model.OrderLeagueObject;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.network.Resource;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The league lists of both order pages, shared by them: the leagues with standings
 * ({@link #leaguesLiveData}, getDepsWithStandings) and with scorers ({@link #playersLiveData},
 * getDepsWithPlayers), each a new live data per request, and the saved order
 * ({@link #preferences}). A page reordered hands the other page its own list to sort again.
 */
@Singleton
public class LeagueOrderHolder {

    public final SharedPreferencesHelper preferences;
    public final NetworkHelper networkHelper;
    public MutableLiveData<Resource<ResultModelBase<List<OrderLeagueObject>>>> leaguesLiveData;
    public MutableLiveData<Resource<ResultModelBase<List<OrderLeagueObject>>>> playersLiveData;

    @Inject
    public LeagueOrderHolder(SharedPreferencesHelper preferences, NetworkHelper networkHelper) {
        this.preferences = preferences;
        this.networkHelper = networkHelper;
    }

    /** The last list loaded for page pageType (12 standings, else scorers), or null. */
    public List<OrderLeagueObject> leaguesOf(int pageType) {
        MutableLiveData<Resource<ResultModelBase<List<OrderLeagueObject>>>> liveData =
                pageType == 12 ? leaguesLiveData : playersLiveData;
        Resource<ResultModelBase<List<OrderLeagueObject>>> resource = liveData == null ? null : liveData.getValue();
        return resource instanceof Resource.Success
                ? ((Resource.Success<ResultModelBase<List<OrderLeagueObject>>>) resource).data.getItems() : null;
    }
}
