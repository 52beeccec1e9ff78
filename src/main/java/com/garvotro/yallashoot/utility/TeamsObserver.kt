package com.garvotro.yallashoot.utility

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.garvotro.yallashoot.core.model.ResultModelBase
import com.garvotro.yallashoot.core.model.TeamObject
import com.garvotro.yallashoot.core.network.Resource
import android.os.AsyncTask

/**
 * Stores the account's followed teams (getMySubscribtions) as the user's own, once, off the main
 * thread.
 */
class TeamsObserver(
    private val getAllTeams: GetAllTeamsAndSaveItLocal,
    private val liveData: MutableLiveData<Resource<ResultModelBase<List<TeamObject>>>>
) : Observer<Resource<ResultModelBase<List<TeamObject>>>> {

    override fun onChanged(value: Resource<ResultModelBase<List<TeamObject>>>) {
        liveData.removeObserver(this)
        val teams = (value as? Resource.Success)?.data?.items ?: return
        AsyncTask.THREAD_POOL_EXECUTOR.execute { getAllTeams.saveMyTeams(teams) }
    }
}
