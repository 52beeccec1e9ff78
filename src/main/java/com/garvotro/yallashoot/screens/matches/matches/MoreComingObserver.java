package com.garvotro.yallashoot.screens.matches.matches;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.garvotro.yallashoot.core.model.MatchObject;
import com.garvotro.yallashoot.core.model.ResultModelListShowMoreMatches;
import com.garvotro.yallashoot.core.network.Resource;
import com.garvotro.yallashoot.core.viewmodel.MatchesViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds a page of more coming matches (the "more" row 7) to the list: the page goes after the last
 * coming match, the row stays below it while the server has more, and the next request asks for
 * the next page. Takes one answer, then stops observing.
 */
public class MoreComingObserver implements Observer<Resource<ResultModelListShowMoreMatches<List<MatchObject>>>> {

    private final MatchesFragment fragment;
    private final LiveData<Resource<ResultModelListShowMoreMatches<List<MatchObject>>>> liveData;
    private final boolean coming;

    public MoreComingObserver(MatchesFragment fragment,
                              LiveData<Resource<ResultModelListShowMoreMatches<List<MatchObject>>>> liveData) {
        this(fragment, liveData, true);
    }

    /** coming false: a page of finished matches (row 8), after the last finished match. */
    MoreComingObserver(MatchesFragment fragment,
                       LiveData<Resource<ResultModelListShowMoreMatches<List<MatchObject>>>> liveData, boolean coming) {
        this.fragment = fragment;
        this.liveData = liveData;
        this.coming = coming;
    }

    @Override
    public void onChanged(Resource<ResultModelListShowMoreMatches<List<MatchObject>>> result) {
        if (fragment.getView() == null)
            return;
        liveData.removeObservers(fragment.getViewLifecycleOwner());
        MatchesViewModel viewModel = fragment.viewModel;
        viewModel.loadingMore = false;
        if (result instanceof Resource.Success) {
            ResultModelListShowMoreMatches<List<MatchObject>> data =
                    ((Resource.Success<ResultModelListShowMoreMatches<List<MatchObject>>>) result).data;
            List<MatchObject> page = data.getItems() == null ? new ArrayList<>() : new ArrayList<>(data.getItems());
            // Sorts and heads the page in place (league lists) and marks its first rows to animate.
            fragment.sortMatches(false, page, true, false);
            if (coming) {
                viewModel.matchesList.addAll(viewModel.comingMarkerIndex + 1, page);
                viewModel.comingMarkerIndex += page.size();
                viewModel.comingPage++;
                viewModel.hasMoreComing = data.isHas_more_comming();
                fragment.updateSectionMarker(7, viewModel.hasMoreComing, viewModel.comingMarkerIndex + 1);
                // The finished section comes after the coming one: its paging row has moved.
                for (int i = 0; i < viewModel.matchesList.size(); i++) {
                    if (viewModel.matchesList.get(i) != null && viewModel.matchesList.get(i).getMatchType() == 8)
                        viewModel.finishedMarkerIndex = i - 1;
                }
            } else {
                viewModel.matchesList.addAll(viewModel.finishedMarkerIndex + 1, page);
                viewModel.finishedMarkerIndex += page.size();
                viewModel.finishedPage++;
                viewModel.hasMoreFinished = data.isHas_more_finished();
                fragment.updateSectionMarker(8, viewModel.hasMoreFinished, viewModel.finishedMarkerIndex + 1);
            }
        }
        fragment.showMatchesList(viewModel.showFooter, false, 0, 0, false);
        fragment.handleResource(result, false, null, fragment.getTag());
    }
}
