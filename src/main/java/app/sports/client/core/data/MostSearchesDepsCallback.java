/*
 * Turns Retrofit's answer for the most searched leagues into one value posted to the given
 * LiveData: the item list, an empty list when the body holds none, or null for any error or
 * failure. The caller builds it with a NetworkHelper and the LiveData it observes, then enqueues
 * it.
 */
package app.sports.client.core.data;

import androidx.lifecycle.MutableLiveData;

import com.garvotro.yallashoot.core.helper.NetworkHelper;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.model.LeagueRoomObject;
import com.garvotro.yallashoot.core.network.Resource;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the most searched leagues (getMostSearches) to the search page's list: the items, an empty
 * list when the server has none, or null when the request failed.
 */
public class MostSearchesDepsCallback implements Callback<ResultModelBase<List<LeagueRoomObject>>> {

    /**
     * Only its handleResponse is used, to sort the raw answer into a Success or another Resource.
     */
    private final NetworkHelper dataSource;
    /**
     * Written with postValue, so the callback may run off the main thread and observers still get
     * the value on it.
     */
    private final MutableLiveData<List<LeagueRoomObject>> liveData;

    public MostSearchesDepsCallback(NetworkHelper dataSource, MutableLiveData<List<LeagueRoomObject>> liveData) {
        this.dataSource = dataSource;
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Call<ResultModelBase<List<LeagueRoomObject>>> call,
                           Response<ResultModelBase<List<LeagueRoomObject>>> response) {
        Resource<ResultModelBase<List<LeagueRoomObject>>> result = dataSource.handleResponse(response);
        if (result instanceof Resource.Success) {
            List<LeagueRoomObject> items = ((Resource.Success<ResultModelBase<List<LeagueRoomObject>>>) result).data.getItems();
            // Null items become an empty list so observers can tell "no leagues" from failure,
            // which is the only case that posts null.
            liveData.postValue(items == null ? new ArrayList<>() : items);
        } else {
            // Any non-success Resource posts null, the same signal onFailure sends.
            liveData.postValue(null);
        }
    }

    @Override
    public void onFailure(Call<ResultModelBase<List<LeagueRoomObject>>> call, Throwable t) {
        liveData.postValue(null);
    }
}
