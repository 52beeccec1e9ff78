/*
 * Turns the answer of a players request into one Resource on the LiveData the repository handed
 * out, leaving both outcomes to NetworkHelper: a reply goes through handleResponse, a failure
 * through handleException.
 */
package com.garvotro.yallashoot.core.repository;

import androidx.lifecycle.MutableLiveData;

import com.garvotro.yallashoot.core.helper.NetworkHelper;
import com.garvotro.yallashoot.core.model.OrderPlayersDetailsObject;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.network.Resource;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the answer of a players endpoint (getPlayerInfo, getItemPlayersDetailed,
 * getItemPlayersAssistDetailed) to its LiveData as a {@link Resource}.
 */
public class PlayersDetailsCallback implements Callback<ResultModelBase<List<OrderPlayersDetailsObject>>> {

    private final NetworkHelper networkHelper;
    private final MutableLiveData<Resource<ResultModelBase<List<OrderPlayersDetailsObject>>>> liveData;

    public PlayersDetailsCallback(NetworkHelper networkHelper,
                                  MutableLiveData<Resource<ResultModelBase<List<OrderPlayersDetailsObject>>>> liveData) {
        this.networkHelper = networkHelper;
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Call<ResultModelBase<List<OrderPlayersDetailsObject>>> call,
                           Response<ResultModelBase<List<OrderPlayersDetailsObject>>> response) {
        // Every reply, 2xx or not, goes through handleResponse, and the screen tells success from
        // error by the Resource subtype.
        liveData.postValue(networkHelper.handleResponse(response));
    }

    @Override
    public void onFailure(Call<ResultModelBase<List<OrderPlayersDetailsObject>>> call, Throwable t) {
        // Retrofit reports a Throwable but handleException takes an Exception, so a throwable that
        // is not an Exception is wrapped as the cause of a new one.
        liveData.postValue(networkHelper.handleException(t instanceof Exception ? (Exception) t : new Exception(t)));
    }
}
