package com.sports.app.core.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.garvotro.yallashoot.core.helper.NetworkHelper;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.model.VideoObject;
import com.garvotro.yallashoot.core.network.Resource;
import com.garvotro.yallashoot.core.network.ResourceCallback;
import com.garvotro.yallashoot.screens.matches.matchProfile.videos.VideosAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * State of the match's videos tab: the videos loaded (with the ad slots the tab inserts), the
 * list's adapter (kept across views) and the match's status.
 */
public class MatchVideosViewModel extends ViewModel {

    public final NetworkHelper networkHelper;
    public List<VideoObject> videos = new ArrayList<>();
    public VideosAdapter adapter;
    public int liveStatus;

    @Inject
    public MatchVideosViewModel(NetworkHelper networkHelper) {
        this.networkHelper = networkHelper;
    }

    /** The videos of the match whose live id is request (getVideos). */
    public LiveData<Resource<ResultModelBase<List<VideoObject>>>> loadVideos(int request, LifecycleOwner owner) {
        MutableLiveData<Resource<ResultModelBase<List<VideoObject>>>> data = new MutableLiveData<>();
        networkHelper.apiClient.getService().getVideos(networkHelper.accountHelper.getUserToken(), 1, request)
                .enqueue(new ResourceCallback<>(networkHelper, data));
        return data;
    }
}
