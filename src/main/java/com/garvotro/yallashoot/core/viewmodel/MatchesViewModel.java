package com.garvotro.yallashoot.core.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.garvotro.yallashoot.core.helper.NetworkHelper;
import com.garvotro.yallashoot.core.model.MatchObject;
import com.garvotro.yallashoot.core.model.ResultModelListShowMoreMatches;
import com.garvotro.yallashoot.core.network.Resource;
import com.garvotro.yallashoot.core.repository.MatchesCallback;
import com.garvotro.yallashoot.screens.matches.matches.MatchesAdapter;
import com.garvotro.yallashoot.screens.matches.matches.MatchesRepository;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The state of one matches list (MatchesFragment), kept across view recreation: what it lists
 * (fromType: 1 a team's, 2 a league's, 3 a player's, 4 one day's; itemId; currentDate), the
 * matches as fetched and as shown, the sort, the paging of more coming / finished matches, and
 * what the server said about the day (message, news instead of matches).
 */
public class MatchesViewModel extends ViewModel {

    /** The sort the user picked in the matches order dialog (1 time, 2 league, 3 importance, 4 favourite teams, 6 followed leagues). */
    public static final int SORT_BY_LEAGUE = 2;

    public final MatchesRepository repository;

    /** The day listed, dd/MM/yyyy (fromType 4); empty for the other types. */
    public String currentDate = "";
    /** The day of the last load. */
    public String loadedDate = "";
    public int fromType;
    /** The team, league or player id (fromType 1 to 3). */
    public String itemId = "";
    public boolean hasStanding;
    /** Whether the league has players' tables (the caller's hasPlayers). */
    public boolean hasSuspended;
    public int sortType = SORT_BY_LEAGUE;

    /** The matches as the server sent them, and as the list shows them (with section and paging rows). */
    public List<MatchObject> allMatches = new ArrayList<>();
    public List<MatchObject> matchesList = new ArrayList<>();
    public MatchesAdapter matchesAdapter;
    public boolean showFooter;

    public String messageToPresent;
    public boolean shallShowNews;
    public boolean hasHiddenLeagues;
    public boolean hasNonFavoriteMatches;

    /** Paging of more coming (next) and finished (done) matches. */
    public boolean loadingMore;
    public boolean hasMoreComing;
    public boolean hasMoreFinished;
    public int comingMarkerIndex;
    public int finishedMarkerIndex;
    public int fetchedCountNext;
    public int fetchedCountDone;
    public int comingPage = 1;
    public int finishedPage = 1;
    /** The round (live_role) of the last coming and finished match shown, for the next page's headers. */
    public String lastComingRole = "";
    public String lastFinishedRole = "";

    @Inject
    public MatchesViewModel(MatchesRepository repository) {
        this.repository = repository;
    }

    /** The sort picked in the matches order dialog; by league until the user picks one. */
    public int getSortType() {
        return repository.preferences.getMatchesSortType();
    }

    /**
     * One more page of an item's coming (liveStatus 1) or finished (0) matches: fetched matches of
     * that kind are already shown, page counts from 1. itemType is the list's fromType. The answer
     * goes to a new LiveData; owner's observers of the previous one are dropped.
     */
    public LiveData<Resource<ResultModelListShowMoreMatches<List<MatchObject>>>> getMoreMatches(
            int itemId, int liveStatus, int itemType, int fetched, int page, LifecycleOwner owner) {
        repository.moreMatchesLiveData.removeObservers(owner);
        MutableLiveData<Resource<ResultModelListShowMoreMatches<List<MatchObject>>>> liveData = new MutableLiveData<>();
        repository.moreMatchesLiveData = liveData;
        NetworkHelper api = repository.apiRepository;
        api.apiClient.getService().getMoreRecentMatches(api.accountHelper.getUserToken(), 1, itemId, liveStatus,
                itemType, fetched, page, repository.preferences.savedTimeZoneOffset())
                .enqueue(new MatchesCallback<>(api, liveData, null));
        return liveData;
    }

    /**
     * A player's first coming and finished matches (useAutoload 1), with whether more of each
     * remain. owner's observers of the previous answer are dropped.
     */
    public LiveData<Resource<ResultModelListShowMoreMatches<List<MatchObject>>>> getPlayerMatches(
            int playerId, LifecycleOwner owner, int useAutoload) {
        repository.playerMatchesLiveData.removeObservers(owner);
        MutableLiveData<Resource<ResultModelListShowMoreMatches<List<MatchObject>>>> liveData = new MutableLiveData<>();
        repository.playerMatchesLiveData = liveData;
        NetworkHelper api = repository.apiRepository;
        api.apiClient.getService().getPlayerMatches(api.accountHelper.getUserToken(), 1, playerId, useAutoload,
                repository.preferences.savedTimeZoneOffset())
                .enqueue(new MatchesCallback<>(api, liveData, null));
        return liveData;
    }
}
