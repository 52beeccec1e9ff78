/*
 * Runs one blocking getDepsRoom request on a background thread with the user's token and 1. It
 * saves the returned items through the league DAO and then sets the copy_league preference. The
 * task's result is true only when items came back and were saved.
 */
package com.garvotro.yallashoot.utility

import android.content.Context
import android.os.AsyncTask
import com.garvotro.yallashoot.core.database.LocalDatabase
import com.garvotro.yallashoot.core.helper.NetworkHelper
import com.garvotro.yallashoot.core.helper.SharedPreferencesHelper
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Fills the local store's leagues from the server (getDeps).
 */
@Singleton
@Suppress("DEPRECATION")
class GetAllLeaguesAndSaveItLocal @Inject constructor(
    context: Context,
    @JvmField val networkHelper: NetworkHelper,
    private val preferences: SharedPreferencesHelper
) {
    private val leagueDao = LocalDatabase.getInstance(context).leagueDao()

    /** Loads and stores the server's leagues; once stored they count as copied. */
    inner class LoadLeaguesTask : AsyncTask<Void, Void, Boolean>() {

        override fun doInBackground(vararg params: Void?): Boolean = try {
            val leagues = networkHelper.apiClient.getService()
                .getDepsRoom(networkHelper.accountHelper.getUserToken(), 1)
                .execute().body()?.items
            // A missing body or null items skips both saving and the flag.
            if (leagues != null) {
                leagueDao.save(leagues)
                preferences.editor.putBoolean("copy_league", true).commit()
            }
            leagues != null
        } catch (e: Exception) {
            Timber.d(NetworkHelper.TAG + "getDeps: " + e.message)
            false
        }
    }
}
