package com.garvotro.yallashoot.core.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.garvotro.yallashoot.core.helper.NetworkHelper;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.model.VideoObject;
import com.garvotro.yallashoot.core.network.Resource;

import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * The video screen's requests: a video by id, a like or dislike of it, and whether a YouTube
 * video may be played embedded. Each answer comes once through the live data it returns.
 */
public class VideoRepository {

    /** The kind number of a video among the app's items (its comments and reactions). */
    public static final int TYPE_VIDEO = 4;

    public final NetworkHelper networkHelper;

    @Inject
    public VideoRepository(NetworkHelper networkHelper) {
        this.networkHelper = networkHelper;
    }

    /** The video videoId (getVideoByID): one item. */
    public LiveData<Resource<ResultModelBase<List<VideoObject>>>> getVideoByID(int videoId) {
        MutableLiveData<Resource<ResultModelBase<List<VideoObject>>>> liveData = new MutableLiveData<>();
        networkHelper.apiClient.getService()
                .getVideoByID(networkHelper.accountHelper.getUserToken(), 1, videoId)
                .enqueue(new VideoCallback<>(networkHelper, liveData));
        return liveData;
    }

    /** A like (like true) or dislike of the video videoId (addNewsLikeDislike). */
    public LiveData<Resource<ResultModelBase<List<ResponseBody>>>> addNewsLikeDislike(int videoId, boolean like) {
        MutableLiveData<Resource<ResultModelBase<List<ResponseBody>>>> liveData = new MutableLiveData<>();
        networkHelper.apiClient.getService()
                .addNewsLikeDislike(networkHelper.accountHelper.getUserToken(), 1, videoId, like ? 1 : 0, TYPE_VIDEO)
                .enqueue(new VideoCallback<>(networkHelper, liveData));
        return liveData;
    }

    /**
     * YouTube's embed page of the video code (checkEmbeddableYoutube): the page says whether the
     * video can be played embedded.
     */
    public LiveData<Resource<String>> checkEmbeddableYoutube(String code) {
        MutableLiveData<Resource<String>> liveData = new MutableLiveData<>();
        networkHelper.apiClient.getService()
                .checkEmbeddableYoutube(code)
                .enqueue(new VideoCallback<>(networkHelper, liveData));
        return liveData;
    }
}
