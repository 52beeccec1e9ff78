package com.garvotro.yallashoot.screens.matches.matchProfile.predict;

import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.garvotro.yallashoot.AppUtils;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.model.ConnectionModel;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.network.Resource;

/**
 * Sends the user's vote once the device is online: the score teamA - teamB that stands for the
 * pick (position 1 team A wins 1-0, 2 team B wins 0-1, 3 draw 1-1). A vote the server took is
 * kept as the user's pick and the split is loaded again; a refused one can be sent again.
 */
public class ConnectionObserver implements Observer<ConnectionModel> {

    private final MatchPredictions2Fragment fragment;
    private final LiveData<ConnectionModel> liveData;
    private final int position;
    private final int teamA;
    private final int teamB;

    public ConnectionObserver(MatchPredictions2Fragment fragment, LiveData<ConnectionModel> liveData, int position, int teamA, int teamB) {
        this.fragment = fragment;
        this.liveData = liveData;
        this.position = position;
        this.teamA = teamA;
        this.teamB = teamB;
    }

    @Override
    public void onChanged(ConnectionModel connection) {
        if (fragment.getContext() == null) return;
        if (connection == null || !connection.isConnected()) {
            AppUtils.showToast(fragment.getContext(), fragment.getString(R.string.no_internet_connection), Toast.LENGTH_SHORT);
            return;
        }
        liveData.removeObserver(this);
        fragment.viewModel.connection = connection;
        LiveData<Resource<ResultModelBase<Object>>> sent = fragment.viewModel.sendPrediction(fragment.viewModel.liveId, teamA, teamB);
        sent.observe(fragment.getViewLifecycleOwner(), resource -> {
            if (fragment.getContext() == null) return;
            if (resource instanceof Resource.Success && ((Resource.Success<ResultModelBase<Object>>) resource).data.isStatus()) {
                fragment.viewModel.saveUserPrediction(fragment.viewModel.liveId, position);
                fragment.loadPredictions();
            } else {
                fragment.viewModel.connection = null;
                AppUtils.showToast(fragment.getContext(), fragment.getString(R.string.error_please_try_again), Toast.LENGTH_SHORT);
            }
        });
    }
}
