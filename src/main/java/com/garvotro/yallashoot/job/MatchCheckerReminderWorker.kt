/*
 * Runs as a coroutine WorkManager job that, at most once per 50 minutes unless forced by
 * "extra_check_now", fetches the current date's matches and schedules reminders for some of them.
 * A match qualifies when its league is followed, its status is 1, it starts 12 to 23 whole hours
 * from now, and one of its teams is a favourite. Each qualifying match gets a one-time
 * MatchNotificationReminderWorker, enqueued under a unique name built from the match id. After a
 * successful fetch, the current date-time is written to preferences. Every run ends by
 * re-enqueuing the match checker. The nested factory supplies the collaborators from providers.
 */
package com.garvotro.yallashoot.job

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.garvotro.yallashoot.core.model.LeagueNotFollowingObject
import com.garvotro.yallashoot.core.model.MatchObject
import com.garvotro.yallashoot.core.network.Resource
import com.garvotro.yallashoot.core.helper.DatabaseHelper
import com.garvotro.yallashoot.core.helper.NetworkHelper
import com.garvotro.yallashoot.core.helper.SharedPreferencesHelper
import com.garvotro.yallashoot.core.worker.ChildWorkerFactory
import com.garvotro.yallashoot.utility.AppMethods
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Provider
import kotlin.math.abs
import timber.log.Timber

class MatchCheckerReminderWorker(
    context: Context, params: WorkerParameters,
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val appMethods: AppMethods,
    private val databaseHelper: DatabaseHelper,
    private val networkHelper: NetworkHelper,
    private val workManagerEnqueueHelper: WorkManagerEnqueueHelper,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val checkNow = inputData.getBoolean("extra_check_now", false)
        Timber.d("MatchCheckerReminderWorker: $checkNow")


        Timber.d("THEDIFFNOW0: " + sharedPreferencesHelper.lastReminderCheckTime())
        // This value is only logged. The condition below recomputes it. The abs makes past and
        // future timestamps count alike: a check 40 minutes ago gives 40, which is below 50, so
        // nothing is fetched unless checkNow is true.
        val diffMinutes = abs(appMethods.minutesFromNow(sharedPreferencesHelper.lastReminderCheckTime()))
        Timber.d("THEDIFFNOW: $diffMinutes")

        if (abs(appMethods.minutesFromNow(sharedPreferencesHelper.lastReminderCheckTime())) >= 50 || checkNow) {
            Timber.d("IRUNNOTIFICATIONCHECK")
            Timber.d("checkTeamsForNotification")
            val currentDate: String = appMethods.currentDate()
            fetchMatchesForReminders(currentDate)
        }

        // Re-enqueued whether or not the fetch ran, so the checker keeps repeating.
        workManagerEnqueueHelper.enqueueMatchChecker(false, false)

        return Result.success()
    }

    /**
     * hours is the number of hours to wait before the reminder window. The delay is hours*60 − 20
     * minutes, floored at 1. For example, 3 gives 160 minutes, and 0 gives −20, which becomes 1.
     */
    fun scheduleMatchReminder(matchObject: MatchObject, hours: Int) {

        try {

            //CHECK IF FAVORITES
            Timber.d("checkIfFavorite")
            // A non-numeric team id throws here, which skips this match through the outer catch.
            var isTeamOneFav: Boolean = databaseHelper.isFavoriteTeam(matchObject.team_id_a.toInt())
            var dataMap = HashMap<String, Any>()
            try {
                dataMap["team1"] = matchObject.live_team1
                dataMap["team1_is_national"] = matchObject.team_a_isNational
                dataMap["team2"] = matchObject.live_team2
                dataMap["extra_live_id"] = matchObject.live_id
            } catch (e: Exception) {
                isTeamOneFav = false
            }

            // When team A is not a favourite, team B is tested and the map is rewritten with B as
            // team1, so team1 is always the favourite side of a scheduled match.
            if (!isTeamOneFav) {
                try {
                    val isTeamTwoFav: Boolean =
                        databaseHelper.isFavoriteTeam(matchObject.team_id_b.toInt())
                    isTeamOneFav = isTeamTwoFav
                    dataMap["team1"] = matchObject.live_team2
                    dataMap["team1_is_national"] = matchObject.team_b_isNational
                    dataMap["team2"] = matchObject.live_team1
                    dataMap["extra_live_id"] = matchObject.live_id
                } catch (e: Exception) {
                    isTeamOneFav = false
                }
            }

            dataMap["favorite"] = isTeamOneFav
            // Built as date, a space, then hour:minute followed directly by the AM/PM part. For
            // example, h "7", m "30", pam "PM" gives "<date> 7:30PM".
            dataMap["extra_match_time"] =
                matchObject.live_date + " " + matchObject.live_h + ":" + matchObject.live_m + matchObject.live_pam


            // The same string serves as both the work tag and the unique work name.
            val tagForScheduling: String = "match_id_" + dataMap["extra_live_id"]

            // Matches with no favourite team get no reminder.
            if ((dataMap["favorite"] as Boolean)) {
                val minInTime = ((hours * 60) - 20).toLong()
                checkIfNotificationScheduledByTagIfNot(
                    tag = tagForScheduling,
                    dataMap = dataMap,
                    matchObject = matchObject,
                    minutesToPass = if (minInTime > 0) minInTime else 1,
                    hours = hours
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun checkIfNotificationScheduledByTagIfNot(
        tag: String,
        dataMap: HashMap<String, Any>,
        matchObject: MatchObject,
        minutesToPass: Long,
        hours: Int
    ) {
        Timber.d("THETAGINNOTIFI: $tag")
        Timber.d("THETAGINNOTIFI2: $minutesToPass")
            // The casts expect an Int for the national flag and the live id. A failed cast throws
            // out of this method and is caught in scheduleMatchReminder.
            val inputData = workDataOf(
                "team1" to (dataMap["team1"] as String?),
                "team1_is_national" to (dataMap["team1_is_national"] as Int),
                "team2" to (dataMap["team2"] as String?),
                "extra_match_time" to (dataMap["extra_match_time"] as String?),
                "extra_live_id" to (dataMap["extra_live_id"] as Int),
            )



            val notificationWork = OneTimeWorkRequestBuilder<MatchNotificationReminderWorker>()
                .setInitialDelay(minutesToPass, TimeUnit.MINUTES)
                .setInputData(inputData)
                .addTag(tag)
                .build()
            // REPLACE cancels any pending reminder with the same name, so re-running the checker
            // reschedules a match instead of duplicating it.
            WorkManager.getInstance(applicationContext).enqueueUniqueWork(
                //Name of worker
                tag,
                ExistingWorkPolicy.REPLACE,
                notificationWork
            )
    }

    suspend fun fetchMatchesForReminders(currentDate: String) {
        Timber.d("getMatches")

        Timber.d(NetworkHelper.TAG + "getMatches")
        Timber.d("get matches method!")
        val res = try {
            // The Retrofit-style call runs blocking inside this suspend function. Any exception is
            // turned into a Resource by handleException.
            val response = networkHelper.apiClient.getService()
                .getMatches(networkHelper.accountHelper.getUserToken(), currentDate, 1, 1, 0)
                .execute()
            networkHelper.handleResponse(response)
        } catch (e: Exception) {
            networkHelper.handleException(e)
        }
        try {
            if (res is Resource.Success) {
                // A null items list throws here. The outer catch logs it, and the timestamp below
                // is not written.
                val matches: List<MatchObject> = res.data?.items!!
                matches.forEach { matchObject: MatchObject ->

                    val m = LeagueNotFollowingObject(
                        matchObject.dep_id.toInt(),
                        matchObject.live_dep,
                        ""
                    )

                    val following = databaseHelper.isLeagueFollowed(m)

                    if (following && matchObject.live_stu.toInt() == 1) {
                        // Integer division truncates. For example, 900 minutes gives hrs 15, so
                        // hoursToPass is 3 and the delay is 160 minutes, leaving the reminder
                        // about 740 minutes (12h20m) before kickoff.
                        val hrs: Int = appMethods.minutesFromNow((matchObject.live_date + " " + matchObject.live_h + ":" + matchObject.live_m + matchObject.live_pam)).toInt() / 60
                        Timber.d("HOURINCHECKIS: " + hrs)
                        // Matches 720–779 minutes away give hoursToPass 0, which means a 1-minute
                        // delay.
                        if(hrs in 12..23){
                            val hoursToPass = hrs - 12
                            scheduleMatchReminder(matchObject, hoursToPass)

                        }
                    }

                }
                // Written only after a successful response and a complete loop. commit() writes
                // synchronously before the worker returns.
                sharedPreferencesHelper.editor.putString("reminder_match_notification_time7", appMethods.currentDateTime())
                sharedPreferencesHelper.editor.commit()
            }

        } catch (e: Exception) {
            e.printStackTrace()
            Timber.d("EEEEEEEEEEEEE: " + e.message)
        }
    }



    class MatchCheckerReminderWorkerFactory @Inject constructor(
        private val contextProvider: Provider<Context>,
        private val sharedPreferencesHelperProvider: Provider<SharedPreferencesHelper>,
        private val methodsProvider: Provider<AppMethods>,
        private val databaseHelperProvider: Provider<DatabaseHelper>,
        private val networkHelperProvider: Provider<NetworkHelper>,
        private val workManagerEnqueueHelperProvider: Provider<WorkManagerEnqueueHelper>,
    ) : ChildWorkerFactory {
        /**
         * Like the time-zone factory, each call takes new instances from the providers for every
         * worker it creates.
         */
        override fun createWorker(params: WorkerParameters): ListenableWorker {
            val context = contextProvider.get()
            val sharedPreferencesHelper = sharedPreferencesHelperProvider.get()
            val methods = methodsProvider.get()
            val databaseHelper = databaseHelperProvider.get()
            val networkHelper = networkHelperProvider.get()
            val workManagerEnqueueHelper = workManagerEnqueueHelperProvider.get()

            return MatchCheckerReminderWorker(
                context,
                params,
                sharedPreferencesHelper,
                methods,
                databaseHelper,
                networkHelper,
                workManagerEnqueueHelper,
            )
        }
    }

}
