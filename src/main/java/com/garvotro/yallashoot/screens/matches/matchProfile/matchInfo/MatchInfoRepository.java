package com.garvotro.yallashoot.screens.matches.matchProfile.matchInfo;

import androidx.lifecycle.MutableLiveData;

import com.garvotro.yallashoot.core.helper.NetworkHelper;
import com.garvotro.yallashoot.core.model.ChannelObject;
import com.garvotro.yallashoot.core.model.MatchCommanderObject;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.model.StadiumObject;
import com.garvotro.yallashoot.core.network.ApiClient;
import com.garvotro.yallashoot.core.network.Resource;
import com.garvotro.yallashoot.core.network.ResourceCallback;

import java.util.List;

import javax.inject.Inject;

/**
 * The match details' requests: a TV channel (the channel dialog fills {@link #channelData}
 * itself), a commentator and a stadium.
 */
public class MatchInfoRepository {

    public final NetworkHelper networkHelper;
    /** The backend the requests go to. */
    public final ApiClient source;
    /** The channel dialog's latest request; replaced on each request. */
    public MutableLiveData<Resource<ResultModelBase<List<ChannelObject>>>> channelData = new MutableLiveData<>();

    @Inject
    public MatchInfoRepository(NetworkHelper networkHelper) {
        this.networkHelper = networkHelper;
        this.source = networkHelper.apiClient;
    }

    /** A commentator's details (ComDetails). */
    public MutableLiveData<Resource<ResultModelBase<List<MatchCommanderObject>>>> getCommentator(int commentatorId) {
        MutableLiveData<Resource<ResultModelBase<List<MatchCommanderObject>>>> data = new MutableLiveData<>();
        source.getService().getCommDetails(networkHelper.accountHelper.getUserToken(), 1, commentatorId)
                .enqueue(new ResourceCallback<>(networkHelper, data));
        return data;
    }

    /** A stadium's details (StadDetails). */
    public MutableLiveData<Resource<ResultModelBase<List<StadiumObject>>>> getStadium(int stadiumId) {
        MutableLiveData<Resource<ResultModelBase<List<StadiumObject>>>> data = new MutableLiveData<>();
        source.getService().getStadiumDetails(networkHelper.accountHelper.getUserToken(), 1, stadiumId)
                .enqueue(new ResourceCallback<>(networkHelper, data));
        return data;
    }
}
