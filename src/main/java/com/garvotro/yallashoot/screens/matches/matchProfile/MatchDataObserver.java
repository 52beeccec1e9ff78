package com.garvotro.yallashoot.screens.matches.matchProfile;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.model.MatchObject;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.network.Resource;
import com.garvotro.yallashoot.utility.eventBus.MessageEventMatchObjectUpdated;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Takes one answer of the match screen's getMatchInfo: the match goes into the screen's match
 * live data (the tabs observe it), the header is drawn again and the tabs are told; an answer
 * without the match (an unknown id) shows the no-data text; a failure shows the no-connection
 * view and loads again later. It stops observing after the first answer.
 */
public class MatchDataObserver implements Observer<Resource<ResultModelBase<List<MatchObject>>>> {

    private final MatchProfileActivity fragment;
    private final LiveData<Resource<ResultModelBase<List<MatchObject>>>> liveData;

    public MatchDataObserver(MatchProfileActivity fragment, LiveData<Resource<ResultModelBase<List<MatchObject>>>> liveData) {
        this.fragment = fragment;
        this.liveData = liveData;
    }

    @Override
    public void onChanged(Resource<ResultModelBase<List<MatchObject>>> resource) {
        liveData.removeObserver(this);
        if (fragment.getContext() == null) return;
        fragment.hideLoading();
        if (resource instanceof Resource.Success) {
            ResultModelBase<List<MatchObject>> body = ((Resource.Success<ResultModelBase<List<MatchObject>>>) resource).data;
            if (body.getItems() != null && !body.getItems().isEmpty()) {
                MatchObject match = body.getItems().get(0);
                if (fragment.viewModel.matchInfo == null) {
                    fragment.viewModel.matchInfo = new MutableLiveData<>(match);
                } else {
                    fragment.viewModel.matchInfo.setValue(match);
                }
                fragment.viewModel.liveId = match.getLive_id();
                fragment.bindMatchData();
                EventBus.getDefault().post(new MessageEventMatchObjectUpdated());
            } else if (fragment.viewModel.matchInfo == null) {
                // no such match: the empty header says so
                fragment.removeShimmer();
                fragment.getView().findViewById(R.id.txv_no_data).setVisibility(View.VISIBLE);
            }
        } else {
            fragment.viewModel.retryConnectionHelper.retry(++fragment.viewModel.retryCount, false, fragment.getActivity(),
                    fragment.getViewLifecycleOwner().getLifecycle(), null, attempt -> {
                        fragment.loadMatchData(false);
                        return null;
                    });
        }
        fragment.handleResource(resource, false, fragment.getView(), MatchProfileActivity.TAG);
    }
}
