package com.garvotro.yallashoot.core.repository;

import androidx.lifecycle.MutableLiveData;

import com.garvotro.yallashoot.core.helper.NetworkHelper;
import com.garvotro.yallashoot.core.model.ChannelObject;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.network.Resource;
import com.garvotro.yallashoot.core.network.ResourceCallback;

import java.util.List;

/**
 * Hands the answer of getChannelData (one TV channel's details) to the channel dialog's live data.
 */
public class ChannelDataCallback extends ResourceCallback<ResultModelBase<List<ChannelObject>>> {

    public ChannelDataCallback(NetworkHelper networkHelper, MutableLiveData<Resource<ResultModelBase<List<ChannelObject>>>> liveData) {
        super(networkHelper, liveData);
    }
}
