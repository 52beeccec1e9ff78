package com.garvotro.yallashoot.core.viewmodel;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.garvotro.yallashoot.core.helper.NetworkHelper;
import com.garvotro.yallashoot.core.model.MatchObject;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.network.Resource;
import com.garvotro.yallashoot.core.network.ResourceCallback;
import com.garvotro.yallashoot.core.network.RetryConnectionHelper;
import com.garvotro.yallashoot.screens.leagues.leaguesOrderDetails.OrderLeagueDetailsFragment;
import com.garvotro.yallashoot.screens.matches.matchProfile.lineup.LineupFragment;
import com.garvotro.yallashoot.screens.matches.matchProfile.matchInfo.MatchInfoFragment;
import com.garvotro.yallashoot.screens.matches.matchProfile.predict.MatchPredictions2Fragment;
import com.garvotro.yallashoot.screens.matches.matchProfile.stats.StatisticsFragment;
import com.garvotro.yallashoot.screens.matches.matchProfile.timeline.TimelineFragment;
import com.garvotro.yallashoot.screens.matches.matchProfile.videos.MatchVideosFragment;
import com.garvotro.yallashoot.screens.news.allNews.newsList.NewsListFragment;
import com.garvotro.yallashoot.screens.players.playersOrderDetails.OrderPlayersDetailsFragment;

import java.util.List;

import javax.inject.Inject;

/**
 * State of the match screen: the match (its arguments and {@link #matchInfo}, null until the
 * match is known, then updated in place by each load), the header's timer, and the tabs built
 * once ({@link #tabsLoaded}) with the index of each optional one.
 */
public class MatchProfileViewModel extends ViewModel {

    public final NetworkHelper networkHelper;
    /** Loads the match again after a failed load ({@link #retryCount} attempts so far). */
    public final RetryConnectionHelper retryConnectionHelper;
    public int retryCount;

    public int liveId;
    public boolean fromNotification;
    public boolean showVideos;
    public boolean showLineup;
    public MutableLiveData<MatchObject> matchInfo;
    public boolean liveTimeUpdated;
    public boolean reloadRequested;
    public int depId;
    public int newsId;
    public int commentId;
    public boolean hasStandings;
    public boolean hasPlayers;
    public String transitionName1 = "";
    public String transitionName2 = "";
    /** The live id the videos tab loads; set by each match load. */
    public int videosRequest;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable timerRunnable;

    public boolean tabsLoaded;
    public int tabsCount;
    public int lineupTabIndex = -1;
    public int videosTabIndex = -1;
    public int statsTabIndex = -1;

    public TimelineFragment timelineFragment;
    public MatchInfoFragment matchInfoFragment;
    public LineupFragment lineupFragment;
    public MatchVideosFragment videosFragment;
    public StatisticsFragment statsFragment;
    public NewsListFragment newsFragment;
    public MatchPredictions2Fragment predictionsFragment;
    public OrderLeagueDetailsFragment leagueOrderFragment;
    public OrderPlayersDetailsFragment playersOrderFragment;

    @Inject
    public MatchProfileViewModel(NetworkHelper networkHelper, RetryConnectionHelper retryConnectionHelper) {
        this.networkHelper = networkHelper;
        this.retryConnectionHelper = retryConnectionHelper;
    }

    /** The match's details (getMatchInfo) in the user's time zone, with its line-ups' flags. */
    public LiveData<Resource<ResultModelBase<List<MatchObject>>>> getMatchInfo(int liveId, LifecycleOwner owner) {
        videosRequest = liveId;
        MutableLiveData<Resource<ResultModelBase<List<MatchObject>>>> data = new MutableLiveData<>();
        networkHelper.apiClient.getService().getMatchInfo(networkHelper.accountHelper.getUserToken(), 1, liveId,
                networkHelper.accountHelper.savedTimeZoneOffset(), 1).enqueue(new ResourceCallback<>(networkHelper, data));
        return data;
    }

    @Override
    protected void onCleared() {
        handler.removeCallbacksAndMessages(null);
    }
}
