package com.garvotro.yallashoot.core.viewmodel;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.garvotro.yallashoot.core.helper.NetworkHelper;
import com.garvotro.yallashoot.core.model.NewsObject;
import com.garvotro.yallashoot.core.model.OrderPlayersDetailsObject;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.model.VideoObject;
import com.garvotro.yallashoot.core.network.Resource;
import com.garvotro.yallashoot.screens.main.search.players.PlayersAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import com.garvotro.yallashoot.screens.news.allNews.newsList.NewsAdapter;
import com.garvotro.yallashoot.screens.matches.matchProfile.videos.VideosAdapter;
import app.sports.client.screens.main.search.LastSearchAdapter;
import app.sports.client.screens.main.search.LeaguesAdapter;
import app.sports.client.screens.main.search.SearchRepository;
import app.sports.client.screens.main.search.results.TeamsAdapter;

/**
 * The search screens' state, one instance per screen: SearchActivity's two pages (most searched
 * and results), the most-searched page's lists and last searches, and a player picked in search
 * with his news and videos. The results page searches through {@link #searchRepository}.
 */
public class SearchViewModel extends ViewModel {

    public final SearchRepository searchRepository;

    public Fragment mostFragment;
    public Fragment resultsFragment;

    public TeamsAdapter searchMostTeamsAdapter;
    public PlayersAdapter searchMostPlayersAdapter;
    public LeaguesAdapter searchMostLeaguesAdapter;
    /** The last searches shown, newest first; null items are ad slots. */
    public List<String> lastSearchList = new ArrayList<>();
    public LastSearchAdapter lastSearchAdapter;

    public OrderPlayersDetailsObject playerDetails;
    public String transactionName;
    /** Null until the answer came. */
    public List<NewsObject> news;
    public List<VideoObject> videos;
    public boolean newsLoaded;
    public boolean videosLoaded;
    public NewsAdapter newsAdapter;
    public VideosAdapter videosAdapter;

    private MutableLiveData<Resource<ResultModelBase<List<NewsObject>>>> newsLiveData;
    private MutableLiveData<Resource<ResultModelBase<List<VideoObject>>>> videosLiveData;

    @Inject
    public SearchViewModel(SearchRepository searchRepository) {
        this.searchRepository = searchRepository;
    }

    /**
     * The news whose title (titleOnly 1) or text holds keyword, into a fresh LiveData; the one
     * of the last call stops reporting to owner.
     */
    public LiveData<Resource<ResultModelBase<List<NewsObject>>>> fetchNews(String keyword, int titleOnly,
                                                                            LifecycleOwner owner) {
        if (newsLiveData != null) {
            newsLiveData.removeObservers(owner);
        }
        newsLoaded = false;
        newsLiveData = new MutableLiveData<>();
        NetworkHelper api = searchRepository.dataSource;
        api.enqueue(api.apiClient.getService()
                .searchNews(api.accountHelper.getUserToken(), 1, keyword, 1, titleOnly), newsLiveData);
        return newsLiveData;
    }

    /** The videos whose title holds keyword, as {@link #fetchNews}. */
    public LiveData<Resource<ResultModelBase<List<VideoObject>>>> fetchVideos(String keyword, LifecycleOwner owner) {
        if (videosLiveData != null) {
            videosLiveData.removeObservers(owner);
        }
        videosLoaded = false;
        videosLiveData = new MutableLiveData<>();
        NetworkHelper api = searchRepository.dataSource;
        api.enqueue(api.apiClient.getService()
                .searchVideos(api.accountHelper.getUserToken(), 1, keyword), videosLiveData);
        return videosLiveData;
    }

    /** Keeps name as the newest of the last searches. */
    public void saveLastSearch(String name) {
        searchRepository.preferences.addLastSearch(name);
    }
}
