/*
 * Turns Retrofit's answer for the most searched players into one value posted to the given
 * LiveData: the item list, an empty list when the body holds none, or null for any error or
 * failure. PlayersObserver reads a null as failure, shows the no-connection view and marks the
 * page not loaded.
 */
package app.sports.client.core.data;

import androidx.lifecycle.MutableLiveData;

import com.garvotro.yallashoot.core.helper.NetworkHelper;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.model.OrderPlayersDetailsObject;
import com.garvotro.yallashoot.core.network.Resource;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the most searched players (getMostSearches) to the search page's list: the items, an empty
 * list when the server has none, or null when the request failed.
 */
public class MostSearchesPlayersCallback implements Callback<ResultModelBase<List<OrderPlayersDetailsObject>>> {

    /**
     * Only its handleResponse is used, to decide between Success and another Resource.
     */
    private final NetworkHelper dataSource;
    /**
     * Written with postValue, so this callback may run on any thread.
     */
    private final MutableLiveData<List<OrderPlayersDetailsObject>> liveData;

    public MostSearchesPlayersCallback(NetworkHelper dataSource, MutableLiveData<List<OrderPlayersDetailsObject>> liveData) {
        this.dataSource = dataSource;
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Call<ResultModelBase<List<OrderPlayersDetailsObject>>> call,
                           Response<ResultModelBase<List<OrderPlayersDetailsObject>>> response) {
        Resource<ResultModelBase<List<OrderPlayersDetailsObject>>> result = dataSource.handleResponse(response);
        if (result instanceof Resource.Success) {
            // The cast is reached only after the instanceof check; getItems may still be null.
            List<OrderPlayersDetailsObject> items = ((Resource.Success<ResultModelBase<List<OrderPlayersDetailsObject>>>) result).data.getItems();
            // Example: a body with no list posts an empty list, so the page shows no players
            // instead of the error view.
            liveData.postValue(items == null ? new ArrayList<>() : items);
        } else {
            // Errors sorted out by handleResponse end the same way as a network failure.
            liveData.postValue(null);
        }
    }

    @Override
    public void onFailure(Call<ResultModelBase<List<OrderPlayersDetailsObject>>> call, Throwable t) {
        // A transport or conversion failure posts null as well.
        liveData.postValue(null);
    }
}
