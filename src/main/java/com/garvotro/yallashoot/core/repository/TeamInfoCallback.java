package com.garvotro.yallashoot.core.repository;

import androidx.lifecycle.MutableLiveData;

import com.garvotro.yallashoot.core.helper.NetworkHelper;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.model.TeamProfileObject;
import com.garvotro.yallashoot.core.network.Resource;

import java.util.List;

/**
 * Hands a team profile (getTeamInfo, with the team's first matches) to its LiveData as a
 * {@link Resource}.
 */
public class TeamInfoCallback extends MatchesCallback<ResultModelBase<List<TeamProfileObject>>> {

    public TeamInfoCallback(NetworkHelper networkHelper,
                            MutableLiveData<Resource<ResultModelBase<List<TeamProfileObject>>>> liveData) {
        super(networkHelper, liveData, null);
    }
}
