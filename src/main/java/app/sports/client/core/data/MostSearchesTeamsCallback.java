/*
 * Turns Retrofit's answer for the most searched teams into one value posted to the given LiveData:
 * the item list, an empty list when the body holds none, or null for any error or failure.
 * TeamsObserver reads null as failure and an empty list as a successful load.
 */
package app.sports.client.core.data;

import androidx.lifecycle.MutableLiveData;

import com.garvotro.yallashoot.core.helper.NetworkHelper;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.model.TeamObject;
import com.garvotro.yallashoot.core.network.Resource;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the most searched teams (getMostSearches) to the search page's list: the items, an empty
 * list when the server has none, or null when the request failed.
 */
public class MostSearchesTeamsCallback implements Callback<ResultModelBase<List<TeamObject>>> {

    /**
     * Only its handleResponse is used, to sort the answer into a Resource.
     */
    private final NetworkHelper dataSource;
    /**
     * Filled with postValue, which may be called from any thread.
     */
    private final MutableLiveData<List<TeamObject>> liveData;

    public MostSearchesTeamsCallback(NetworkHelper dataSource, MutableLiveData<List<TeamObject>> liveData) {
        this.dataSource = dataSource;
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Call<ResultModelBase<List<TeamObject>>> call,
                           Response<ResultModelBase<List<TeamObject>>> response) {
        Resource<ResultModelBase<List<TeamObject>>> result = dataSource.handleResponse(response);
        if (result instanceof Resource.Success) {
            List<TeamObject> items = ((Resource.Success<ResultModelBase<List<TeamObject>>>) result).data.getItems();
            // Null items become an empty list, keeping null for failures alone.
            liveData.postValue(items == null ? new ArrayList<>() : items);
        } else {
            // A non-success Resource posts null, like onFailure.
            liveData.postValue(null);
        }
    }

    @Override
    public void onFailure(Call<ResultModelBase<List<TeamObject>>> call, Throwable t) {
        // Network or conversion failure: null, the failure signal.
        liveData.postValue(null);
    }
}
