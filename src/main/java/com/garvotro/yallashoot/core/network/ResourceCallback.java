package com.garvotro.yallashoot.core.network;

import androidx.lifecycle.MutableLiveData;

import com.garvotro.yallashoot.core.helper.NetworkHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the answer of one backend call to a live data as a {@link Resource}: the parsed body of a
 * 2xx answer, else an error with the status, or with the reason the call got no answer.
 */
public class ResourceCallback<T> implements Callback<T> {

    public final NetworkHelper networkHelper;
    public final MutableLiveData<Resource<T>> liveData;

    public ResourceCallback(NetworkHelper networkHelper, MutableLiveData<Resource<T>> liveData) {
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
