/*
 * Retrofit callback for the list of all leagues: every outcome, answered or not, ends as one
 * Resource posted to the live data it was built with.
 */
package com.garvotro.yallashoot.core.helper;

import androidx.lifecycle.MutableLiveData;

import com.garvotro.yallashoot.core.model.LeagueRoomObject;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.network.Resource;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the answer of getDeps (every league) to the all-leagues screen's live data.
 */
public class LeaguesCallback implements Callback<ResultModelBase<List<LeagueRoomObject>>> {

    private final NetworkHelper networkHelper;
    private final MutableLiveData<Resource<ResultModelBase<List<LeagueRoomObject>>>> liveData;

    public LeaguesCallback(NetworkHelper networkHelper, MutableLiveData<Resource<ResultModelBase<List<LeagueRoomObject>>>> liveData) {
        this.networkHelper = networkHelper;
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Call<ResultModelBase<List<LeagueRoomObject>>> call, Response<ResultModelBase<List<LeagueRoomObject>>> response) {
        // handleResponse yields Success only for a 2xx answer with a body; anything else becomes
        // Error with the HTTP message and code.
        liveData.postValue(networkHelper.handleResponse(response));
    }

    @Override
    public void onFailure(Call<ResultModelBase<List<LeagueRoomObject>>> call, Throwable t) {
        // No answer at all, so the code is 0; a throwable without a message falls back to its
        // class's simple name.
        liveData.postValue(new Resource.Error<>(t.getMessage() != null ? t.getMessage() : t.getClass().getSimpleName(), 0));
    }
}
