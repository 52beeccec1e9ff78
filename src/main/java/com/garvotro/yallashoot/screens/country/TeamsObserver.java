package com.garvotro.yallashoot.screens.country;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.model.TeamObject;
import com.garvotro.yallashoot.core.network.Resource;

import java.util.List;

/**
 * Hands one answer of the national teams request to the countries screen (its teams, or nothing
 * and the no-connection view on failure), then stops observing.
 */
public class TeamsObserver implements Observer<Resource<ResultModelBase<List<TeamObject>>>> {

    private final CountryFollowActivity fragment;
    private final LiveData<Resource<ResultModelBase<List<TeamObject>>>> liveData;

    public TeamsObserver(CountryFollowActivity fragment, LiveData<Resource<ResultModelBase<List<TeamObject>>>> liveData) {
        this.fragment = fragment;
        this.liveData = liveData;
    }

    @Override
    public void onChanged(Resource<ResultModelBase<List<TeamObject>>> resource) {
        liveData.removeObserver(this);
        if (fragment.getView() == null) return;
        fragment.handleResource(resource, false, null, CountryFollowActivity.TAG);
        fragment.showTeams(resource instanceof Resource.Success
                ? ((Resource.Success<ResultModelBase<List<TeamObject>>>) resource).data.getItems() : null);
    }
}
