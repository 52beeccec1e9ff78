/*
 * Retrofit callback that turns the followed-teams answer, or its failure, into one Resource posted
 * through postValue, which may be called from any thread.
 */
package com.garvotro.yallashoot.core.helper

import androidx.lifecycle.MutableLiveData
import com.garvotro.yallashoot.core.model.ResultModelBase
import com.garvotro.yallashoot.core.model.TeamObject
import com.garvotro.yallashoot.core.network.Resource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hands the answer of getMySubscribtions (the account's followed teams) to [liveData].
 */
class MySubscriptionsCallback(
    private val networkHelper: NetworkHelper,
    private val liveData: MutableLiveData<Resource<ResultModelBase<List<TeamObject>>>>
) : Callback<ResultModelBase<List<TeamObject>>> {

    override fun onResponse(
        call: Call<ResultModelBase<List<TeamObject>>>,
        response: Response<ResultModelBase<List<TeamObject>>>
    ) {
        // A 2xx answer without a body also becomes an Error.
        liveData.postValue(networkHelper.handleResponse(response))
    }

    override fun onFailure(call: Call<ResultModelBase<List<TeamObject>>>, t: Throwable) {
        // No answer: the throwable's message, or its class's simple name when it has none, becomes
        // the error.
        liveData.postValue(Resource.Error(t.message ?: t.javaClass.simpleName))
    }
}
