package com.garvotro.yallashoot.screens.matches.matches;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.garvotro.yallashoot.core.model.LeagueProfileObject;
import com.garvotro.yallashoot.core.model.MatchObject;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.network.Resource;
import com.garvotro.yallashoot.screens.leagues.leagueProfile.LeagueProfileActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a league's matches (fromType 2) when its profile arrives: the league's head on its
 * profile screen, the league's first coming and finished matches, sorted, with whether more of each can be paged in. Takes one answer, then
 * stops observing.
 */
public class LeagueMatchesObserver implements Observer<Resource<ResultModelBase<List<LeagueProfileObject>>>> {

    private final MatchesFragment fragment;
    private final LiveData<Resource<ResultModelBase<List<LeagueProfileObject>>>> liveData;
    private final boolean isRefreshing;

    public LeagueMatchesObserver(MatchesFragment fragment,
                                 LiveData<Resource<ResultModelBase<List<LeagueProfileObject>>>> liveData,
                                 boolean isRefreshing) {
        this.fragment = fragment;
        this.liveData = liveData;
        this.isRefreshing = isRefreshing;
    }

    @Override
    public void onChanged(Resource<ResultModelBase<List<LeagueProfileObject>>> result) {
        if (result instanceof Resource.Success) {
            List<LeagueProfileObject> items = ((Resource.Success<ResultModelBase<List<LeagueProfileObject>>>) result).data.getItems();
            LeagueProfileObject league = items == null || items.isEmpty() ? new LeagueProfileObject() : items.get(0);
            // The league's head (names, logo, its heart and follow button) comes with its matches.
            if (fragment.getParentFragment() instanceof LeagueProfileActivity && items != null)
                ((LeagueProfileActivity) fragment.getParentFragment()).bindLeagueProfile(items);
            showMatches(fragment, liveData, result, league.getMatches(), league.isHas_more_comming(),
                    league.isHas_more_finished(), isRefreshing);
        } else {
            showMatches(fragment, liveData, result, null, false, false, isRefreshing);
        }
    }

    /**
     * What the league and team observers do with an answer: stop observing, then either sort and
     * show the matches (none counts as an empty list) or, on an error, stop the loading views;
     * then let the screen show or hide its error view.
     */
    static void showMatches(MatchesFragment fragment, LiveData<?> liveData, Resource<?> result,
                            List<MatchObject> matches, boolean hasMoreComing, boolean hasMoreFinished,
                            boolean isRefreshing) {
        if (fragment.getView() == null)
            return;
        liveData.removeObservers(fragment.getViewLifecycleOwner());
        if (result instanceof Resource.Success) {
            fragment.viewModel.allMatches = matches == null ? new ArrayList<>() : new ArrayList<>(matches);
            // The has-more flags are read by sortMatches to place the paging rows.
            fragment.viewModel.hasMoreComing = hasMoreComing;
            fragment.viewModel.hasMoreFinished = hasMoreFinished;
            fragment.sortMatches(false, fragment.viewModel.allMatches, false, isRefreshing);
        } else {
            fragment.shimmerContainer.stopShimmer();
            fragment.swipeRefreshLayout.setRefreshing(false);
        }
        fragment.handleResource(result, false, null, fragment.getTag());
    }
}
