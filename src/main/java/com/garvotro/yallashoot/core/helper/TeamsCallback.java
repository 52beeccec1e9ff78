/*
 * Retrofit callback that turns the outcome of a team-list request into a Resource and posts it to
 * the given LiveData for observers. Both paths use postValue, which LiveData accepts from any
 * thread.
 */
package com.garvotro.yallashoot.core.helper;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.model.TeamObject;
import com.garvotro.yallashoot.core.network.Resource;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the answer of a team list request (getWorldCupTeams, getTrendingTeams) to liveData.
 */
public class TeamsCallback implements Callback<ResultModelBase<List<TeamObject>>> {

    private final NetworkHelper networkHelper;
    private final MutableLiveData<Resource<ResultModelBase<List<TeamObject>>>> liveData;

    public TeamsCallback(NetworkHelper networkHelper, MutableLiveData<Resource<ResultModelBase<List<TeamObject>>>> liveData) {
        this.networkHelper = networkHelper;
        this.liveData = liveData;
    }

    @Override
    public void onResponse(@NonNull Call<ResultModelBase<List<TeamObject>>> call, @NonNull Response<ResultModelBase<List<TeamObject>>> response) {
        // Retrofit calls onResponse for HTTP error statuses too, so networkHelper.handleResponse
        // decides what resource each response becomes.
        liveData.postValue(networkHelper.handleResponse(response));
    }

    @Override
    public void onFailure(@NonNull Call<ResultModelBase<List<TeamObject>>> call, @NonNull Throwable t) {
        // A throwable without a message falls back to its class's simple name, so a bare
        // SocketTimeoutException posts "SocketTimeoutException".
        liveData.postValue(new Resource.Error<>(t.getMessage() != null ? t.getMessage() : t.getClass().getSimpleName(), 0));
    }
}
