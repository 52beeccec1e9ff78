/*
 * Retrofit callback for one page of a user's predictions that posts each outcome to the screen's
 * LiveData as a Resource. An HTTP answer, successful or not, is converted by
 * NetworkHelper.handleResponse, and a failed call is posted as a Resource.Error with code 0.
 */
package app.client.main.core.network;

import androidx.lifecycle.MutableLiveData;

import com.garvotro.yallashoot.core.helper.NetworkHelper;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.model.UserPointsObject;
import com.garvotro.yallashoot.core.network.Resource;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the answer of getUserPredictions (one page of a user's predictions and their points) to the screen's LiveData.
 */
public class UserPredictionsCallback implements Callback<ResultModelBase<List<UserPointsObject>>> {

    private final NetworkHelper networkHelper;
    private final MutableLiveData<Resource<ResultModelBase<List<UserPointsObject>>>> liveData;

    public UserPredictionsCallback(NetworkHelper networkHelper, MutableLiveData<Resource<ResultModelBase<List<UserPointsObject>>>> liveData) {
        this.networkHelper = networkHelper;
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Call<ResultModelBase<List<UserPointsObject>>> call, Response<ResultModelBase<List<UserPointsObject>>> response) {
        // postValue is used because it is safe from any thread, and observers receive the value on
        // the main thread.
        liveData.postValue(networkHelper.handleResponse(response));
    }

    @Override
    public void onFailure(Call<ResultModelBase<List<UserPointsObject>>> call, Throwable t) {
        // Without an exception message the class name stands in, so the error text is never null.
        liveData.postValue(new Resource.Error<>(t.getMessage() != null ? t.getMessage() : t.getClass().getSimpleName(), 0));
    }
}
