package com.garvotro.yallashoot.screens.matches.matches;

import androidx.lifecycle.LiveData;

import com.garvotro.yallashoot.core.model.MatchObject;
import com.garvotro.yallashoot.core.model.ResultModelListShowMoreMatches;
import com.garvotro.yallashoot.core.network.Resource;

import java.util.List;

/**
 * Adds a page of more finished matches (the "more" row 8) to the list, after the last finished
 * match; the row stays below it while the server has more.
 */
public class MoreFinishedObserver extends MoreComingObserver {

    public MoreFinishedObserver(MatchesFragment fragment,
                                LiveData<Resource<ResultModelListShowMoreMatches<List<MatchObject>>>> liveData) {
        super(fragment, liveData, false);
    }
}
