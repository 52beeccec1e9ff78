/*
 * Hands the time-zone list request's outcome to liveData: any reply the server sent, whatever its
 * status, becomes a Resource through NetworkHelper.handleResponse.
 */
package com.garvotro.yallashoot.core.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.garvotro.yallashoot.core.helper.NetworkHelper;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.model.SettingTimeObject;
import com.garvotro.yallashoot.core.network.Resource;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the answer of getTimeZones (times_n.php: the time zones the settings offer) to liveData.
 */
public class TimeZonesCallback implements Callback<ResultModelBase<List<SettingTimeObject>>> {

    private final NetworkHelper networkHelper;
    private final MutableLiveData<Resource<ResultModelBase<List<SettingTimeObject>>>> liveData;

    public TimeZonesCallback(NetworkHelper networkHelper, MutableLiveData<Resource<ResultModelBase<List<SettingTimeObject>>>> liveData) {
        this.networkHelper = networkHelper;
        this.liveData = liveData;
    }

    @Override
    public void onResponse(@NonNull Call<ResultModelBase<List<SettingTimeObject>>> call, @NonNull Response<ResultModelBase<List<SettingTimeObject>>> response) {
        liveData.postValue(networkHelper.handleResponse(response));
    }

    @Override
    public void onFailure(@NonNull Call<ResultModelBase<List<SettingTimeObject>>> call, @NonNull Throwable t) {
        // A request that got no answer skips NetworkHelper and posts an Error with code 0. Its
        // message is the throwable's message, or the throwable's simple class name when the
        // message is null, so the posted message is never null.
        liveData.postValue(new Resource.Error<>(t.getMessage() != null ? t.getMessage() : t.getClass().getSimpleName(), 0));
    }
}
