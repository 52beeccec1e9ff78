package com.garvotro.yallashoot.common.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.garvotro.yallashoot.core.helper.DatabaseHelper;
import com.garvotro.yallashoot.core.helper.FavoriteTeamHelper;
import com.garvotro.yallashoot.core.helper.NetworkHelper;
import com.garvotro.yallashoot.core.helper.TeamsCallback;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.model.TeamObject;
import com.garvotro.yallashoot.core.network.Resource;
import com.garvotro.yallashoot.features.teams.favorite.FavoriteFavouritesFragment;
import com.garvotro.yallashoot.features.teams.favorite.FavoriteFollowedFragment;
import com.garvotro.yallashoot.features.teams.favorite.TeamsDataSource;
import com.garvotro.yallashoot.screens.teams.favorite.FavoriteAllFragment;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * The favourite teams screen and its three tabs: the user's teams ({@link #getFavourites()}), the
 * most followed teams ({@link #getTrendingTeams()}) and all teams, paged and searched
 * ({@link #getTeams()}, {@link #search(String)}).
 */
public class FavoriteViewModel extends ViewModel {

    /** Teams per page of the all teams tab. */
    public static final int PAGE_SIZE = 10;

    public final FavoriteTeamHelper favoriteTeams;
    private final NetworkHelper networkHelper;
    private final DatabaseHelper databaseHelper;

    public FavoriteFavouritesFragment favouritesFragment;
    public FavoriteFollowedFragment followedFragment;
    public FavoriteAllFragment allFragment;

    /** The screen opened as the first start's step: the tutorial shows. */
    public boolean isFirstTime;

    /** Set once the all teams tab observes its list, so it observes again when resumed. */
    public boolean needsObserve;

    private final MutableLiveData<String> query = new MutableLiveData<>("");
    private LiveData<PagedList<TeamObject>> teams;
    private MutableLiveData<Resource<ResultModelBase<List<TeamObject>>>> trendingTeams;

    @Inject
    public FavoriteViewModel(FavoriteTeamHelper favoriteTeams, NetworkHelper networkHelper, DatabaseHelper databaseHelper) {
        this.favoriteTeams = favoriteTeams;
        this.networkHelper = networkHelper;
        this.databaseHelper = databaseHelper;
    }

    /** Blocking: brings the account's teams from the server into the store and posts them. */
    public void loadFavourites() {
        favoriteTeams.loadMyTeams();
    }

    /** The user's teams, anew after each change. */
    public LiveData<List<TeamObject>> getFavourites() {
        return favoriteTeams.myTeams;
    }

    /** The most followed teams (getTrendingTeams), asked for once. */
    public LiveData<Resource<ResultModelBase<List<TeamObject>>>> getTrendingTeams() {
        if (trendingTeams == null) {
            trendingTeams = new MutableLiveData<>();
            Timber.d(NetworkHelper.TAG + "getTrendingTeams");
            networkHelper.apiClient.getService().getTrendingTeams(networkHelper.accountHelper.getUserToken(), 1)
                    .enqueue(new TeamsCallback(networkHelper, trendingTeams));
        }
        return trendingTeams;
    }

    /** All teams of the local store whose name holds the search text, page by page. */
    public LiveData<PagedList<TeamObject>> getTeams() {
        if (teams == null) {
            PagedList.Config config = new PagedList.Config.Builder()
                    .setPageSize(PAGE_SIZE)
                    .setInitialLoadSizeHint(PAGE_SIZE)
                    .setEnablePlaceholders(false)
                    .build();
            teams = Transformations.switchMap(query, text -> new LivePagedListBuilder<>(
                    new TeamsDataSource.Factory(databaseHelper.getTeamListDao(), text), config).build());
        }
        return teams;
    }

    /** Lists the teams whose Arabic or English name holds text (all teams for an empty text). */
    public void search(String text) {
        if (!text.equals(query.getValue())) query.setValue(text);
    }
}
