package com.garvotro.yallashoot.screens.country;

import androidx.lifecycle.MutableLiveData;

import com.garvotro.yallashoot.core.helper.NetworkHelper;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.model.TeamObject;
import com.garvotro.yallashoot.core.network.Resource;

import java.util.List;

/**
 * The national teams request of the countries screen: the answer of the last request
 * ({@link #liveData}) and the API it goes through ({@link #repository}).
 */
public class TeamsState {

    public MutableLiveData<Resource<ResultModelBase<List<TeamObject>>>> liveData;
    public NetworkHelper repository;

    public TeamsState(MutableLiveData<Resource<ResultModelBase<List<TeamObject>>>> liveData, NetworkHelper repository) {
        this.liveData = liveData;
        this.repository = repository;
    }
}
