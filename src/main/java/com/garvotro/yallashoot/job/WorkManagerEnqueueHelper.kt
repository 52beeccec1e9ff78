package com.garvotro.yallashoot.job

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Puts the background checks in WorkManager, each as one unique chain: the match checker, the
 * time-zone check and the monthly team-topic move.
 */
@Singleton
class WorkManagerEnqueueHelper @Inject constructor(private val context: Context) {

    /**
     * The match checker: at once with extra_check_now when [checkNow], else after
     * [MATCH_CHECK_MINUTES]; [replace] drops a pending check, otherwise it runs after it.
     */
    @JvmOverloads
    fun enqueueMatchChecker(checkNow: Boolean, replace: Boolean = false) {
        val request = OneTimeWorkRequestBuilder<MatchCheckerReminderWorker>()
            .setInputData(workDataOf("extra_check_now" to checkNow))
            .setInitialDelay(if (checkNow) 0 else MATCH_CHECK_MINUTES, TimeUnit.MINUTES)
            .build()
        enqueue(MATCH_CHECKER, request, replace)
    }

    /** The time-zone check, after [TIME_ZONE_CHECK_HOURS] when [delayed], else at once. */
    fun enqueueTimeZoneCheck(delayed: Boolean) {
        val request = OneTimeWorkRequestBuilder<CheckTimeZoneWorker>()
            .setInitialDelay(if (delayed) TIME_ZONE_CHECK_HOURS else 0, TimeUnit.HOURS)
            .build()
        enqueue(TIME_ZONE_CHECK, request, false)
    }

    /** The team-topic move to the new month, a day on when [delayed], else at once. */
    fun enqueue(delayed: Boolean) {
        val request = OneTimeWorkRequestBuilder<SubscribeTeamsToNewMonthTopicWorker>()
            .setInitialDelay(if (delayed) 1L else 0L, TimeUnit.DAYS)
            .build()
        enqueue(MONTH_TOPICS, request, false)
    }

    private fun enqueue(name: String, request: OneTimeWorkRequest, replace: Boolean) {
        WorkManager.getInstance(context).enqueueUniqueWork(
            name,
            if (replace) ExistingWorkPolicy.REPLACE else ExistingWorkPolicy.APPEND_OR_REPLACE,
            request
        )
    }

    companion object {
        const val MATCH_CHECKER = "match_checker"
        const val TIME_ZONE_CHECK = "time_zone_check"
        const val MONTH_TOPICS = "month_topics"
        const val MATCH_CHECK_MINUTES = 50L
        const val TIME_ZONE_CHECK_HOURS = 6L
    }
}
