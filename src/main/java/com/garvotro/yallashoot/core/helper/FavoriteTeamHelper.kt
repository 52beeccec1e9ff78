package com.garvotro.yallashoot.core.helper

import androidx.lifecycle.MutableLiveData
import com.garvotro.yallashoot.core.model.ResultModelBase
import com.garvotro.yallashoot.core.model.TeamObject
import com.garvotro.yallashoot.utility.AppMethods
import com.google.android.gms.tasks.OnCompleteListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The user's favourite teams, kept in step in three places as the start (AppMain) and the month
 * topic worker keep them: the local store (is_fav and the team's month topic), the account's
 * subscriptions on the server (favATeam, getMySubscribtions) and the team's push topic. A change
 * the server did not take sets "isHasFavoriteChangeToSendToServer", so the next start sends the
 * whole list (NetworkHelper.sendFavoriteIds). [myTeams] holds the user's teams for the screens.
 */
@Singleton
class FavoriteTeamHelper @Inject constructor(
    private val databaseHelper: DatabaseHelper,
    private val networkHelper: NetworkHelper,
    private val firebaseHelper: FirebaseHelper,
    private val preferences: SharedPreferencesHelper,
    private val methods: AppMethods
) {

    @JvmField
    val myTeams = MutableLiveData<List<TeamObject>>()

    fun isFavorite(teamId: Int): Boolean = databaseHelper.isFavoriteTeam(teamId)

    /** Posts the stored favourites to [myTeams]. */
    fun refreshMyTeams() {
        myTeams.postValue(databaseHelper.getTeamListDao().getMyTeams())
    }

    /**
     * Makes [team] one of the user's teams or no longer one: stored at once, then sent to the
     * server and moved in or out of its push topic.
     */
    fun setFavorite(team: TeamObject, favorite: Boolean) {
        val dao = databaseHelper.getTeamListDao()
        val topic = dao.find(team.team_id)?.topic
        if (favorite) {
            dao.save(listOf(team), true)
        } else {
            dao.setFavorite(team.team_id, 0)
        }
        refreshMyTeams()
        if (favorite) subscribe(team.team_id) else unsubscribe(team.team_id, topic)
        sendToServer(team.team_id, favorite)
    }

    /**
     * Blocking: takes the account's teams from the server (getMySubscribtions) into the store,
     * unless a change of this device still waits to be sent, then posts [myTeams].
     */
    fun loadMyTeams() {
        if (!preferences.sharedPreferences.getBoolean(PENDING_CHANGE, false)) {
            try {
                val items = networkHelper.apiClient.getService()
                    .getMySubscribtions(networkHelper.accountHelper.getUserToken(), 1)
                    .execute().body()?.items
                items?.filter { !isFavorite(it.team_id) }?.forEach {
                    databaseHelper.getTeamListDao().save(listOf(it), true)
                    subscribe(it.team_id)
                }
            } catch (e: Exception) {
                Timber.d(NetworkHelper.TAG + "getMySubscribtions: " + e.message)
            }
        }
        refreshMyTeams()
    }

    /** Joins this month's topic of the team and stores it as the team's topic. */
    private fun subscribe(teamId: Int) {
        val month = methods.getCurrentMonthIdYear()
        firebaseHelper.subscribeTopic(firebaseHelper.buildTopicName(teamId, month), OnCompleteListener { task ->
            if (task.isSuccessful) databaseHelper.getTeamListDao().updateTopic(teamId, month)
        })
    }

    /** Leaves the team's plain topic and the month topic stored for it. */
    private fun unsubscribe(teamId: Int, topic: String?) {
        val listener = OnCompleteListener<Void> { task -> Timber.d("unsubscribe $teamId: ${task.isSuccessful}") }
        firebaseHelper.unsubscribeTopic(firebaseHelper.buildTopicName(teamId, null), listener)
        if (!topic.isNullOrEmpty()) firebaseHelper.unsubscribeTopic(firebaseHelper.buildTopicName(teamId, topic), listener)
    }

    /** favATeam switches the team on the server and answers whether it is the user's now. */
    private fun sendToServer(teamId: Int, favorite: Boolean) {
        Timber.d(NetworkHelper.TAG + "favATeam")
        networkHelper.apiClient.getService()
            .favATeam(networkHelper.accountHelper.getUserToken(), preferences.notificationToken, 1, teamId)
            .enqueue(object : Callback<ResultModelBase<Boolean>> {
                override fun onResponse(call: Call<ResultModelBase<Boolean>>, response: Response<ResultModelBase<Boolean>>) {
                    if (response.body()?.items != favorite) markPending()
                }

                override fun onFailure(call: Call<ResultModelBase<Boolean>>, t: Throwable) {
                    markPending()
                }
            })
    }

    private fun markPending() {
        preferences.editor.putBoolean(PENDING_CHANGE, true).commit()
    }

    companion object {
        const val PENDING_CHANGE = "isHasFavoriteChangeToSendToServer"
    }
}
