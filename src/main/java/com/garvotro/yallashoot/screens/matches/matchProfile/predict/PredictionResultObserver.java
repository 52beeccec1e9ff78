package com.garvotro.yallashoot.screens.matches.matchProfile.predict;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.garvotro.yallashoot.core.model.MatchPredictionResultObject;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.network.Resource;

/**
 * Takes the predictions' split of the match: keeps it in the view model and shows it with the
 * user's own pick (or the vote buttons while the user has none and the match is to come).
 */
public class PredictionResultObserver implements Observer<Resource<ResultModelBase<MatchPredictionResultObject>>> {

    private final MatchPredictions2Fragment fragment;
    private final LiveData<Resource<ResultModelBase<MatchPredictionResultObject>>> liveData;

    public PredictionResultObserver(MatchPredictions2Fragment fragment, LiveData<Resource<ResultModelBase<MatchPredictionResultObject>>> liveData) {
        this.fragment = fragment;
        this.liveData = liveData;
    }

    @Override
    public void onChanged(Resource<ResultModelBase<MatchPredictionResultObject>> resource) {
        liveData.removeObserver(this);
        if (fragment.getContext() == null) return;
        if (resource instanceof Resource.Success) {
            MatchPredictionResultObject result = ((Resource.Success<ResultModelBase<MatchPredictionResultObject>>) resource).data.getItems();
            fragment.viewModel.predictionResult = result != null ? result : new MatchPredictionResultObject(0, 0, 0);
            try {
                MatchPredictions2Fragment.showPredictionResult(fragment, fragment.viewModel.getUserPrediction(fragment.viewModel.liveId));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        fragment.handleResource(resource, false, fragment.getView(), MatchPredictions2Fragment.TAG);
    }
}
