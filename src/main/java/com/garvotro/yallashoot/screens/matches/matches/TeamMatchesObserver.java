/*
 * Turns a team-profile answer into a call to LeagueMatchesObserver.showMatches, which does the
 * list work; this observer only picks the team out of the answer. A success hands over the first
 * team's matches and paging flags. Any other answer, loading or error, hands over no matches and
 * no paging, so every answer goes through the same call.
 */
package com.garvotro.yallashoot.screens.matches.matches;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.model.TeamProfileObject;
import com.garvotro.yallashoot.core.network.Resource;

import java.util.List;

/**
 * Shows a team's matches (fromType 1) when its profile arrives: the team's first coming and
 * finished matches, sorted, with whether more of each can be paged in. Takes one answer, then
 * stops observing.
 */
public class TeamMatchesObserver implements Observer<Resource<ResultModelBase<List<TeamProfileObject>>>> {

    private final MatchesFragment fragment;
    private final LiveData<Resource<ResultModelBase<List<TeamProfileObject>>>> liveData;
    /**
     * Passed on unchanged with every answer, whether or not it succeeded.
     */
    private final boolean isRefreshing;

    public TeamMatchesObserver(MatchesFragment fragment,
                               LiveData<Resource<ResultModelBase<List<TeamProfileObject>>>> liveData,
                               boolean isRefreshing) {
        this.fragment = fragment;
        this.liveData = liveData;
        this.isRefreshing = isRefreshing;
    }

    @Override
    public void onChanged(Resource<ResultModelBase<List<TeamProfileObject>>> result) {
        if (result instanceof Resource.Success) {
            List<TeamProfileObject> items = ((Resource.Success<ResultModelBase<List<TeamProfileObject>>>) result).data.getItems();
            // A null or empty item list becomes a fresh TeamProfileObject, so a reply without a
            // team still goes through showMatches instead of failing on items.get(0).
            TeamProfileObject team = items == null || items.isEmpty() ? new TeamProfileObject() : items.get(0);
            LeagueMatchesObserver.showMatches(fragment, liveData, result, team.getMatches(), team.isHas_more_comming(),
                    team.isHas_more_finished(), isRefreshing);
        } else {
            // With no data, there are no matches and both paging flags are false; the result
            // itself is still passed along.
            LeagueMatchesObserver.showMatches(fragment, liveData, result, null, false, false, isRefreshing);
        }
    }
}
