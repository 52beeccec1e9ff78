package com.garvotro.yallashoot.core.repository;

import androidx.lifecycle.MutableLiveData;

import com.garvotro.yallashoot.core.helper.NetworkHelper;
import com.garvotro.yallashoot.core.network.Resource;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the answer of one video request to its live data as a {@link Resource}: the body of a 2xx
 * answer, else an error with the status, or with the reason no answer came.
 */
public class VideoCallback<T> implements Callback<T> {

    public final NetworkHelper networkHelper;
    public final MutableLiveData<Resource<T>> liveData;

    public VideoCallback(NetworkHelper networkHelper, MutableLiveData<Resource<T>> liveData) {
        this.networkHelper = networkHelper;
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        liveData.postValue(networkHelper.handleResponse(response));
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        liveData.postValue(new Resource.Error<>(t.getMessage() != null ? t.getMessage() : t.getClass().getSimpleName(), 0));
    }
}
