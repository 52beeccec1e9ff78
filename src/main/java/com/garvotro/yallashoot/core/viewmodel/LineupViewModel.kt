package com.garvotro.yallashoot.core.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garvotro.yallashoot.core.helper.NetworkHelper
import com.garvotro.yallashoot.core.model.LineupBase
import com.garvotro.yallashoot.core.model.LineupObject
import com.garvotro.yallashoot.core.model.ResultModelBase
import com.garvotro.yallashoot.core.network.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * State of the match's lineups tab: the match, the team shown (1 home, 2 away), each team's
 * lineup once loaded ([lineups], by team id) and the rows the list shows ([items]).
 */
class LineupViewModel @Inject constructor(private val networkHelper: NetworkHelper) : ViewModel() {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @JvmField var liveId = 0
    @JvmField var selectedTeam = 1
    @JvmField var lineups: MutableMap<Int, LineupObject> = HashMap()
    @JvmField var items: MutableList<LineupBase> = ArrayList()

    /** One team's lineup in one match (getMatchLineupsMain, item type "lineups"). */
    fun loadLineup(liveId: Int, teamId: Int): LiveData<Resource<ResultModelBase<List<LineupObject>>>> {
        val data = MutableLiveData<Resource<ResultModelBase<List<LineupObject>>>>()
        scope.launch {
            data.postValue(
                try {
                    networkHelper.handleResponse(
                        networkHelper.apiClient.getService().getMatchLineupsMain(
                            networkHelper.accountHelper.getUserToken(), 1, "lineups", liveId, teamId
                        )
                    )
                } catch (e: Exception) {
                    networkHelper.handleException(e)
                }
            )
        }
        return data
    }

    override fun onCleared() {
        scope.cancel()
    }
}
