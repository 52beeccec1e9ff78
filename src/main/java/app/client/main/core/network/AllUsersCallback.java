/*
 * Retrofit callback for the paged users list that turns each outcome into a Resource posted to the
 * screen's LiveData. Any HTTP answer, good or bad, goes through NetworkHelper.handleResponse, and
 * a transport failure becomes a Resource.Error.
 */
package app.client.main.core.network;

import androidx.lifecycle.MutableLiveData;

import com.garvotro.yallashoot.core.helper.NetworkHelper;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.model.UserObject;
import com.garvotro.yallashoot.core.network.Resource;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the answer of getAllUsers (one page of the users ranking) to the screen's LiveData.
 */
public class AllUsersCallback implements Callback<ResultModelBase<List<UserObject>>> {

    private final NetworkHelper networkHelper;
    private final MutableLiveData<Resource<ResultModelBase<List<UserObject>>>> liveData;

    public AllUsersCallback(NetworkHelper networkHelper, MutableLiveData<Resource<ResultModelBase<List<UserObject>>>> liveData) {
        this.networkHelper = networkHelper;
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Call<ResultModelBase<List<UserObject>>> call, Response<ResultModelBase<List<UserObject>>> response) {
        // postValue works from any thread and hands the value to observers on the main thread.
        liveData.postValue(networkHelper.handleResponse(response));
    }

    @Override
    public void onFailure(Call<ResultModelBase<List<UserObject>>> call, Throwable t) {
        // Code 0 marks a call that got no HTTP answer. When the exception has no message, its
        // class name is used instead, for example SocketTimeoutException.
        liveData.postValue(new Resource.Error<>(t.getMessage() != null ? t.getMessage() : t.getClass().getSimpleName(), 0));
    }
}
