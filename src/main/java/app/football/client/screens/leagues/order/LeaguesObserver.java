package app.football.client.screens.leagues.order;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.garvotro.yallashoot.core.model.OrderLeagueObject;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.network.Resource;
import com.garvotro.yallashoot.screens.leagues.leaguesOrder.OrderLeaguesActivity;

import java.util.List;

/**
 * Shows a league order page's list when it arrives, sorted in the user's order (the list is the
 * one the live data holds, so the page's other parts find it there), or the no-connection view.
 * It takes one answer and stops observing.
 */
public class LeaguesObserver implements Observer<Resource<ResultModelBase<List<OrderLeagueObject>>>> {

    private final OrderLeaguesActivity fragment;
    private final LiveData<Resource<ResultModelBase<List<OrderLeagueObject>>>> liveData;

    public LeaguesObserver(OrderLeaguesActivity fragment, LiveData<Resource<ResultModelBase<List<OrderLeagueObject>>>> liveData) {
        this.fragment = fragment;
        this.liveData = liveData;
    }

    @Override
    public void onChanged(Resource<ResultModelBase<List<OrderLeagueObject>>> resource) {
        liveData.removeObserver(this);
        fragment.handleResource(resource, false, null, OrderLeaguesActivity.TAG);
        if (resource instanceof Resource.Success) {
            List<OrderLeagueObject> leagues = ((Resource.Success<ResultModelBase<List<OrderLeagueObject>>>) resource).data.getItems();
            if (leagues != null) {
                fragment.setLeagues(leagues, false);
            }
        }
    }
}
