package com.garvotro.yallashoot.core.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.garvotro.yallashoot.core.helper.NetworkHelper;
import com.garvotro.yallashoot.core.model.NewsObject;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.network.Resource;
import com.garvotro.yallashoot.screens.matches.matchProfile.timeline.goalComment.comments.CommentFragment;
import com.garvotro.yallashoot.screens.news.newsDetails.NewsDetailFragment;
import com.r0adkll.slidr.model.SlidrInterface;

import java.util.List;

import javax.inject.Inject;

import app.shared.modules.core.repository.NewsItemCallback;
import okhttp3.ResponseBody;

/**
 * State of a news article screen (the article, how it was opened, its article and comment
 * fragments, its swipe-to-close) and the article's requests: the article by id, related news, and
 * a like or dislike.
 */
public class NewDetailViewModel extends ViewModel {

    public NewsObject newsObject;
    public boolean fromNotification;
    public int commentId;
    public CommentFragment commentFragment;
    public NewsDetailFragment newsDetailFragment;
    public SlidrInterface swipeHandler;
    /** Set once the reader liked or disliked the article here. */
    public boolean reacted;
    public final NetworkHelper networkHelper;

    @Inject
    public NewDetailViewModel(NetworkHelper networkHelper) {
        this.networkHelper = networkHelper;
    }

    /** The whole article (getNewsByID): one item. */
    public LiveData<Resource<ResultModelBase<List<NewsObject>>>> getNewsByID(String newsId) {
        MutableLiveData<Resource<ResultModelBase<List<NewsObject>>>> liveData = new MutableLiveData<>();
        networkHelper.apiClient.getService()
                .getNewsByID(networkHelper.accountHelper.getUserToken(), 1, newsId, 1)
                .enqueue(new NewsItemCallback<>(networkHelper, liveData));
        return liveData;
    }

    /** News about what the article is about (getRelatedNews). */
    public LiveData<Resource<ResultModelBase<List<NewsObject>>>> getRelatedNews(String newsId) {
        MutableLiveData<Resource<ResultModelBase<List<NewsObject>>>> liveData = new MutableLiveData<>();
        networkHelper.apiClient.getService()
                .getRelatedNews(networkHelper.accountHelper.getUserToken(), 1, newsId, 1)
                .enqueue(new NewsItemCallback<>(networkHelper, liveData));
        return liveData;
    }

    /** A like ({@code like}) or dislike of the article (addNewsLikeDislike, type 1: news). */
    public LiveData<Resource<ResultModelBase<List<ResponseBody>>>> addNewsLikeDislike(int newsId, boolean like) {
        MutableLiveData<Resource<ResultModelBase<List<ResponseBody>>>> liveData = new MutableLiveData<>();
        networkHelper.apiClient.getService()
                .addNewsLikeDislike(networkHelper.accountHelper.getUserToken(), 1, newsId, like ? 1 : 0, 1)
                .enqueue(new NewsItemCallback<>(networkHelper, liveData));
        return liveData;
    }
}
