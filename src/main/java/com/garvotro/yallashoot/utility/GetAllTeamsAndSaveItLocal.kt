package com.garvotro.yallashoot.utility

import android.content.Context
import android.os.AsyncTask
import com.garvotro.yallashoot.core.database.LocalDatabase
import com.garvotro.yallashoot.core.database.TeamEntity
import com.garvotro.yallashoot.core.helper.NetworkHelper
import com.garvotro.yallashoot.core.helper.SharedPreferencesHelper
import com.garvotro.yallashoot.core.model.TeamObject
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Fills the local store's teams: the copy shipped with the app (assets/teams.json), the
 * server's list (getTeams), and the user's own teams (getMySubscribtions).
 */
@Singleton
@Suppress("DEPRECATION")
class GetAllTeamsAndSaveItLocal @Inject constructor(
    private val context: Context,
    @JvmField val networkHelper: NetworkHelper,
    private val preferences: SharedPreferencesHelper
) {
    private val teamDao = LocalDatabase.getInstance(context).teamListDao()

    /** Removes the stored teams, except the user's own. */
    fun deleteTeams() {
        teamDao.deleteNotFavorite()
    }

    /** Stores the teams shipped with the app, then marks them copied. */
    fun copyTeams() {
        val json = context.assets.open(TEAMS_ASSET).bufferedReader().use { it.readText() }
        val teams: List<TeamObject> = Gson().fromJson(json, object : TypeToken<List<TeamObject>>() {}.type)
        teamDao.insertIfAbsent(teams.map { TeamEntity.from(it) })
        preferences.editor.putBoolean("copy_tema", true).commit()
    }

    /** Marks [teams] as the user's own, storing them. */
    fun saveMyTeams(teams: List<TeamObject>) {
        teamDao.save(teams, true)
    }

    /** The server's teams (empty when it can't be reached); [listener] gets them too. */
    inner class LoadTeamsTask(private val listener: ((List<TeamObject>) -> Unit)?) :
        AsyncTask<Void, Void, List<TeamObject>>() {

        override fun doInBackground(vararg params: Void?): List<TeamObject> = try {
            networkHelper.apiClient.getService()
                .getTeams(networkHelper.accountHelper.getUserToken(), 1)
                .execute().body()?.items ?: emptyList()
        } catch (e: Exception) {
            Timber.d(NetworkHelper.TAG + "getTeams: " + e.message)
            emptyList()
        }

        override fun onPostExecute(result: List<TeamObject>) {
            listener?.invoke(result)
        }
    }

    /** Stores [teams] in the local store, keeping the user's own; then [listener]. */
    inner class SaveTeamsTask(private val teams: List<TeamObject>, private val listener: (() -> Unit)?) :
        AsyncTask<Void, Void, Unit>() {

        override fun doInBackground(vararg params: Void?) {
            teamDao.save(teams, false)
        }

        override fun onPostExecute(result: Unit) {
            listener?.invoke()
        }
    }

    companion object {
        const val TEAMS_ASSET = "teams.json"
    }
}
