package com.garvotro.yallashoot.core.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.garvotro.yallashoot.core.helper.NetworkHelper;
import com.garvotro.yallashoot.core.network.Resource;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

/**
 * Hands the answer to a matches request to its LiveData as a {@link Resource}: the body of a 2xx
 * answer, or an error when the server answered otherwise or could not be reached. A cancelled
 * request posts nothing (a newer request has taken its place). onDone, when given, runs after the
 * result was posted.
 */
public class MatchesCallback<T> implements Callback<T> {

    private final NetworkHelper networkHelper;
    private final MutableLiveData<Resource<T>> liveData;
    private final Runnable onDone;

    public MatchesCallback(NetworkHelper networkHelper, MutableLiveData<Resource<T>> liveData, Runnable onDone) {
        this.networkHelper = networkHelper;
        this.liveData = liveData;
        this.onDone = onDone;
    }

    @Override
    public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
        liveData.postValue(networkHelper.handleResponse(response));
        if (onDone != null)
            onDone.run();
    }

    @Override
    public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
        Timber.d(NetworkHelper.TAG + "failed: " + t);
        if (call.isCanceled())
            return;
        liveData.postValue(networkHelper.<T>handleException(t instanceof Exception ? (Exception) t : new Exception(t)));
        if (onDone != null)
            onDone.run();
    }
}
