package com.garvotro.yallashoot.screens.leagues.allLeagues;

import androidx.lifecycle.MutableLiveData;

import com.garvotro.yallashoot.core.helper.NetworkHelper;
import com.garvotro.yallashoot.core.model.LeagueRoomObject;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.network.Resource;

import java.util.List;

import javax.inject.Inject;

/**
 * Where the all-leagues screen gets its list: getDeps through {@link #repository}, answered into
 * {@link #liveData} (a new one per request).
 */
public class LeaguesState {

    public final NetworkHelper repository;
    public MutableLiveData<Resource<ResultModelBase<List<LeagueRoomObject>>>> liveData;

    @Inject
    public LeaguesState(NetworkHelper repository) {
        this.repository = repository;
    }
}
