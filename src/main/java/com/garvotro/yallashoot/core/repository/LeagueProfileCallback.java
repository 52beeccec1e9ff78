package com.garvotro.yallashoot.core.repository;

import androidx.lifecycle.MutableLiveData;

import com.garvotro.yallashoot.core.helper.NetworkHelper;
import com.garvotro.yallashoot.core.model.LeagueProfileObject;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.network.Resource;

import java.util.List;

/**
 * Hands a league profile (getDepInfo, with the league's first matches) to its LiveData as a
 * {@link Resource}.
 */
public class LeagueProfileCallback extends MatchesCallback<ResultModelBase<List<LeagueProfileObject>>> {

    public LeagueProfileCallback(NetworkHelper networkHelper,
                                 MutableLiveData<Resource<ResultModelBase<List<LeagueProfileObject>>>> liveData) {
        super(networkHelper, liveData, null);
    }
}
