package com.garvotro.yallashoot.screens.leagues.allLeagues;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.garvotro.yallashoot.core.model.LeagueRoomObject;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.network.Resource;

import java.util.List;

/**
 * Shows getDeps' answer on the all-leagues screen: the leagues, or the no-connection view after a
 * failure (the next resume then asks again). It takes one answer and stops observing.
 */
public class LeaguesObserver implements Observer<Resource<ResultModelBase<List<LeagueRoomObject>>>> {

    private final LeaguesActivity fragment;
    private final LiveData<Resource<ResultModelBase<List<LeagueRoomObject>>>> liveData;

    public LeaguesObserver(LeaguesActivity fragment, LiveData<Resource<ResultModelBase<List<LeagueRoomObject>>>> liveData) {
        this.fragment = fragment;
        this.liveData = liveData;
    }

    @Override
    public void onChanged(Resource<ResultModelBase<List<LeagueRoomObject>>> resource) {
        liveData.removeObserver(this);
        fragment.handleResource(resource, false, null, LeaguesActivity.TAG);
        if (resource instanceof Resource.Success) {
            fragment.showLeagues(((Resource.Success<ResultModelBase<List<LeagueRoomObject>>>) resource).data.getItems());
        } else {
            fragment.dataLoaded = false;
        }
    }
}
