/*
 * Retrofit callback that turns the answer of the request for leagues with scorers into a Resource
 * and posts it to the live data it was built with. Any server answer, good or bad, goes through
 * networkHelper.handleResponse; a call that got no answer becomes a Resource.Error.
 */
package app.football.client.core.network;

import androidx.lifecycle.MutableLiveData;

import com.garvotro.yallashoot.core.helper.NetworkHelper;
import com.garvotro.yallashoot.core.model.OrderLeagueObject;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.network.Resource;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the answer of getDepsWithPlayers (the leagues that have a scorers list) to the league
 * order screen's live data.
 */
public class PlayersCallback implements Callback<ResultModelBase<List<OrderLeagueObject>>> {

    private final NetworkHelper networkHelper;
    private final MutableLiveData<Resource<ResultModelBase<List<OrderLeagueObject>>>> liveData;

    public PlayersCallback(NetworkHelper networkHelper, MutableLiveData<Resource<ResultModelBase<List<OrderLeagueObject>>>> liveData) {
        this.networkHelper = networkHelper;
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Call<ResultModelBase<List<OrderLeagueObject>>> call, Response<ResultModelBase<List<OrderLeagueObject>>> response) {
        // postValue may be called from any thread and sets the value on the main thread, where
        // observers run.
        liveData.postValue(networkHelper.handleResponse(response));
    }

    @Override
    public void onFailure(Call<ResultModelBase<List<OrderLeagueObject>>> call, Throwable t) {
        // The message is the throwable's own, or its class's simple name when it has none, so the
        // text is never null; an IOException with no message gives "IOException". The code passed
        // is 0.
        liveData.postValue(new Resource.Error<>(t.getMessage() != null ? t.getMessage() : t.getClass().getSimpleName(), 0));
    }
}
