package com.garvotro.yallashoot.core.helper

import androidx.lifecycle.MutableLiveData
import com.garvotro.yallashoot.core.model.LeagueProfileObject
import com.garvotro.yallashoot.core.model.MatchObject
import com.garvotro.yallashoot.core.model.NewsObject
import com.garvotro.yallashoot.core.model.OrderLeagueDetailsObject
import com.garvotro.yallashoot.core.model.OrderPlayersDetailsObject
import com.garvotro.yallashoot.core.model.ResultModelBase
import com.garvotro.yallashoot.core.model.TeamProfileObject
import com.garvotro.yallashoot.core.network.ApiClient
import com.garvotro.yallashoot.core.network.Resource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The backend API ([apiClient]) with the signed-in account's token ([accountHelper]), and the
 * turning of its answers into [Resource]s.
 */
@Singleton
class NetworkHelper @Inject constructor(
    @JvmField val apiClient: ApiClient,
    @JvmField val accountHelper: SharedPreferencesHelper
) {

    /** [Resource.Success] with the body of a 2xx answer, else [Resource.Error] with its code. */
    fun <T> handleResponse(response: Response<T>): Resource<T> {
        val body = response.body()
        return if (response.isSuccessful && body != null) {
            Resource.Success(body)
        } else {
            Resource.Error(response.message(), response.code())
        }
    }

    /** A request that got no answer (no connection, timeout, unreadable body). */
    fun <T> handleException(e: Exception): Resource<T> = Resource.Error(e.message ?: e.javaClass.simpleName)

    /**
     * Sends the favourite teams ([favoriteIds], comma separated) with the push token; once the
     * server has them, the pending-change flag is cleared.
     */
    suspend fun sendFavoriteIds(favoriteIds: String, fcmToken: String) {
        val res = try {
            handleResponse(
                apiClient.getService().subscribeToItems(accountHelper.getUserToken(), 1, favoriteIds, fcmToken)
            )
        } catch (e: Exception) {
            handleException(e)
        }
        Timber.d(TAG + "sendFavoriteIds: $res")
        if (res is Resource.Success && res.data.isStatus) {
            accountHelper.editor.putBoolean("isHasFavoriteChangeToSendToServer", false).commit()
        }
    }

    companion object {
        const val TAG = "NetworkHelper: "
    }

    /** The matches list's last league, day and team requests; each is cancelled when a newer one of its kind starts. */
    @JvmField
    var leagueProfileCall: Call<ResultModelBase<List<LeagueProfileObject>>>? = null

    @JvmField
    var matchesCall: Call<ResultModelBase<List<MatchObject>>>? = null

    @JvmField
    var teamInfoCall: Call<ResultModelBase<List<TeamProfileObject>>>? = null

    /** The news lists' newest request of each kind; a newer one cancels it. */
    @JvmField
    var latestNewsCall: Call<ResultModelBase<List<NewsObject>>>? = null

    @JvmField
    var itemNewsCall: Call<ResultModelBase<List<NewsObject>>>? = null

    /** Loads the standings table of league [depId] (getDepStandings) into [liveData]. */
    fun loadDepStandings(liveData: MutableLiveData<Resource<ResultModelBase<List<OrderLeagueDetailsObject>>>>, depId: String) {
        Timber.d(TAG + "getDepStandings")
        apiClient.getService().getDepStandings(accountHelper.getUserToken(), 1, depId)
            .enqueue(object : Callback<ResultModelBase<List<OrderLeagueDetailsObject>>> {
                override fun onResponse(
                    call: Call<ResultModelBase<List<OrderLeagueDetailsObject>>>,
                    response: Response<ResultModelBase<List<OrderLeagueDetailsObject>>>
                ) {
                    liveData.postValue(handleResponse(response))
                }

                override fun onFailure(call: Call<ResultModelBase<List<OrderLeagueDetailsObject>>>, t: Throwable) {
                    liveData.postValue(Resource.Error(t.message ?: t.javaClass.simpleName))
                }
            })
    }

    /** Sends [call] and posts its answer to [liveData] as a [Resource]. */
    fun <T> enqueue(call: Call<T>, liveData: MutableLiveData<Resource<T>>) {
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                liveData.postValue(handleResponse(response))
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                liveData.postValue(Resource.Error(t.message ?: t.javaClass.simpleName))
            }
        })
    }

    /**
     * The players of a team or league ([itemType] "team" or "dep", getItemPlayersDetailed), each
     * with his figures in it only, into [liveData].
     */
    fun loadPlayers(
        liveData: MutableLiveData<Resource<ResultModelBase<List<OrderPlayersDetailsObject>>>>,
        itemId: String,
        itemType: String
    ) {
        enqueue(apiClient.getService().getItemPlayersDetailed(accountHelper.getUserToken(), 1, itemId, itemType, 1), liveData)
    }
}
