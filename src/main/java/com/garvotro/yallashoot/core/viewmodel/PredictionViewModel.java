package com.garvotro.yallashoot.core.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.garvotro.yallashoot.core.helper.NetworkHelper;
import com.garvotro.yallashoot.core.model.ConnectionModel;
import com.garvotro.yallashoot.core.model.MatchObject;
import com.garvotro.yallashoot.core.model.MatchPredictionObject;
import com.garvotro.yallashoot.core.model.MatchPredictionResultObject;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.network.Resource;
import com.garvotro.yallashoot.core.network.ResourceCallback;
import com.garvotro.yallashoot.screens.matches.matchProfile.timeline.goalComment.comments.CommentFragment;
import com.google.gson.Gson;

import javax.inject.Inject;

/**
 * State of the match's user space tab: the match, the predictions' split
 * ({@link #predictionResult}), the user's own prediction (kept on the device, one per match),
 * the connection state the vote waited for, and the match's comments fragment.
 */
public class PredictionViewModel extends ViewModel {

    public final NetworkHelper networkHelper;
    public int liveId;
    public MatchObject match;
    public CommentFragment commentFragment;
    public boolean pendingComments;
    public boolean newView;
    public MatchPredictionResultObject predictionResult;
    public ConnectionModel connection;

    @Inject
    public PredictionViewModel(NetworkHelper networkHelper) {
        this.networkHelper = networkHelper;
    }

    /** How many users predicted each outcome of the match (getPredictMatch). */
    public LiveData<Resource<ResultModelBase<MatchPredictionResultObject>>> fetchResult(int liveId, LifecycleOwner owner) {
        MutableLiveData<Resource<ResultModelBase<MatchPredictionResultObject>>> data = new MutableLiveData<>();
        networkHelper.apiClient.getService().getPredictMatch(networkHelper.accountHelper.getUserToken(), 1, liveId)
                .enqueue(new ResourceCallback<>(networkHelper, data));
        return data;
    }

    /** Sends the signed-in user's prediction: the score teamA - teamB (predictMatch). */
    public LiveData<Resource<ResultModelBase<Object>>> sendPrediction(int liveId, int teamA, int teamB) {
        MutableLiveData<Resource<ResultModelBase<Object>>> data = new MutableLiveData<>();
        networkHelper.apiClient.getService().predictMatch(networkHelper.accountHelper.getUserToken(), 1, liveId,
                teamA, teamB, networkHelper.accountHelper.getUserId()).enqueue(new ResourceCallback<>(networkHelper, data));
        return data;
    }

    /** The user's prediction of the match, or an empty one (match id 0) when there is none. */
    public MatchPredictionObject getUserPrediction(int liveId) {
        String json = networkHelper.accountHelper.sharedPreferences.getString("match_prediction_" + liveId, null);
        MatchPredictionObject prediction = json == null ? null : new Gson().fromJson(json, MatchPredictionObject.class);
        return prediction != null ? prediction : new MatchPredictionObject(0, 0);
    }

    /** Keeps the user's prediction of the match: type 1 team A wins, 2 team B wins, 3 draw. */
    public void saveUserPrediction(int liveId, int type) {
        networkHelper.accountHelper.editor.putString("match_prediction_" + liveId,
                new Gson().toJson(new MatchPredictionObject(liveId, type))).commit();
    }
}
