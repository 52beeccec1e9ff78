package app.mobile.client.core.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.garvotro.yallashoot.core.helper.NetworkHelper;
import com.garvotro.yallashoot.core.model.NewsObject;
import com.garvotro.yallashoot.core.model.OrderPlayersDetailsObject;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.model.TeamObject;
import com.garvotro.yallashoot.core.model.VideoObject;
import com.garvotro.yallashoot.core.network.Resource;
import com.garvotro.yallashoot.screens.main.search.players.PlayersAdapter;

import java.util.List;

import javax.inject.Inject;

import com.garvotro.yallashoot.screens.news.allNews.newsList.NewsAdapter;
import app.mobile.client.ui.search.team.TeamDetailsRepository;
import com.garvotro.yallashoot.screens.matches.matchProfile.videos.VideosAdapter;

/**
 * The state of a team picked in search: the team, its news, videos and players (each null until
 * its answer came) and their adapters, kept across a recreated view.
 */
public class TeamDetailsViewModel extends ViewModel {

    public final TeamDetailsRepository repository;

    public TeamObject teamObject;
    public String transitionName;
    /** The team's name in the app's language, as searched. */
    public String teamName;

    public List<NewsObject> newsList;
    public List<VideoObject> videosList;
    public List<OrderPlayersDetailsObject> playersList;
    public boolean newsLoaded;
    public boolean videosLoaded;

    public NewsAdapter newsAdapter;
    public VideosAdapter videosAdapter;
    public PlayersAdapter playersAdapter;

    private MutableLiveData<Resource<ResultModelBase<List<NewsObject>>>> newsLiveData;
    private MutableLiveData<Resource<ResultModelBase<List<VideoObject>>>> videosLiveData;

    @Inject
    public TeamDetailsViewModel(TeamDetailsRepository repository) {
        this.repository = repository;
    }

    /**
     * The news whose title (titleOnly 1) or text holds name, into a fresh LiveData; the one of
     * the last call stops reporting to owner.
     */
    public LiveData<Resource<ResultModelBase<List<NewsObject>>>> getNews(String name, int titleOnly,
                                                                          LifecycleOwner owner) {
        if (newsLiveData != null) {
            newsLiveData.removeObservers(owner);
        }
        newsLoaded = false;
        newsLiveData = new MutableLiveData<>();
        NetworkHelper api = repository.apiClient;
        api.enqueue(api.apiClient.getService()
                .searchNews(api.accountHelper.getUserToken(), 1, name, 1, titleOnly), newsLiveData);
        return newsLiveData;
    }

    /** The videos whose title holds name, as {@link #getNews}. */
    public LiveData<Resource<ResultModelBase<List<VideoObject>>>> getVideos(String name, LifecycleOwner owner) {
        if (videosLiveData != null) {
            videosLiveData.removeObservers(owner);
        }
        videosLoaded = false;
        videosLiveData = new MutableLiveData<>();
        NetworkHelper api = repository.apiClient;
        api.enqueue(api.apiClient.getService()
                .searchVideos(api.accountHelper.getUserToken(), 1, name), videosLiveData);
        return videosLiveData;
    }

    /** The team was searched under name: it becomes the newest of the last searches. */
    public void setTeamName(String name) {
        teamName = name;
        repository.preferences.addLastSearch(name);
    }
}
