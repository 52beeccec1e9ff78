/*
 * Runs as a WorkManager job that posts a match reminder notification. doWork reads the team names,
 * a national-team flag, the match time and a live id from the job's input data. It asks AppMethods
 * how many minutes remain and calls showReminder only when more than 30 minutes remain, the
 * reminder preference is on and the notification check passes. showReminder builds a localized
 * body and hands it, with extras, to NotificationHelper. Factory builds the worker from injected
 * providers.
 */
package com.garvotro.yallashoot.job

import android.content.Context
import android.os.Bundle

import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.garvotro.yallashoot.R

import com.garvotro.yallashoot.core.notification.NotificationHelper
import com.garvotro.yallashoot.core.helper.SharedPreferencesHelper
import com.garvotro.yallashoot.core.worker.ChildWorkerFactory
import com.garvotro.yallashoot.utility.AppMethods

import javax.inject.Provider

import timber.log.Timber

class MatchNotificationReminderWorker(
    context: Context,
    params: WorkerParameters,
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    private val methods: AppMethods,
    private val notificationHelper: NotificationHelper
) : Worker(context, params) {

    /**
     * Returns success in every case, whether the reminder was shown, skipped or failed, so
     * WorkManager never retries this job.
     */
    override fun doWork(): Result {
        Timber.d("MatchNotificationReminderWorker: doWork")
        val team1: String? = inputData.getString("team1")
        val team1IsNational: Int = inputData.getInt("team1_is_national", 0)
        val team2: String? = inputData.getString("team2")
        val matchTime: String? = inputData.getString("extra_match_time")
        val liveId: Int = inputData.getInt("extra_live_id", 0)
        try {
            // Example: a match 45 minutes away gives 45 and can notify, while a value of exactly
            // 30 or less does not. An unparsable time throws and lands in the catch below.
            val minutesLeft: Int = methods.minutesFromNow(timeStamp = matchTime).toInt()
            Timber.d("MatchNotificationReminderService :onHandleWork: $minutesLeft")

            // The reminder preference defaults to false, so reminders stay off until it has been
            // stored as true.
            if (minutesLeft > 30 &&
                sharedPreferencesHelper.sharedPreferences.getBoolean("matchRemindEnable", false) &&
                sharedPreferencesHelper.isNotificationAllowed()
            ) {
                // team1 and team2 are asserted non-null here. A missing key throws, is caught
                // below, and the job still succeeds without notifying.
                showReminder(applicationContext, team1!!, team2!!, liveId, team1IsNational)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return Result.success()
    }

    /**
     * isEvent carries the live id read from the input data. It goes into the extras and is also
     * passed as liveId to the notification.
     */
    fun showReminder(context: Context, team1: String, team2: String, isEvent: Int, team1IsNationalInt: Int) {

        // The shown flag is set before the text is built, so it is recorded even if a later step
        // throws.
        sharedPreferencesHelper.setReminderShown(true)

        val reminderTitle: String = context.getResources().getString(R.string.yalla_shoot_reminder)

        val reminderText: String

        // Only the value 1 selects the national-team text. Zero, which is the default for a
        // missing key, and any other value use the general text.
        if (team1IsNationalInt == 1) {
            reminderText = context.getResources().getString(R.string.Reminder_there_is_a_match_for_notional)
        } else {
            reminderText = context.getResources().getString(R.string.Reminder_there_is_a_match_for)
        }

        // Leading and trailing characters up to and including space are trimmed from each name,
        // which covers whitespace and control characters. The parts are joined as text, team1, ")
        // ", VS, team2, ") " and today.
        val notificationBody: String = reminderText
            .plus(team1.trim { it <= ' ' })
            .plus(") ")
            .plus(context.getResources().getString(R.string.VS))
            .plus(team2.trim { it <= ' ' })
            .plus(") ")
            .plus(context.getResources().getString(R.string.today))

        // Attaches the live id, a from-notification flag and a fixed destination id to the
        // notification.
        val extras = Bundle().apply {
            putInt("extra_live_id", isEvent)
            putBoolean("extra_from_notification", true)
            putInt("extra_destination_id", 3)
        }

        // The sound comes from the notificationSoundRemind preference, with an empty default. The
        // notification uses the "reminder" channel, is not permanent, and takes a random number
        // from the preferences helper.
        notificationHelper.showNotification(
            title = reminderTitle,
            notificationBody = notificationBody,
            extras = extras,
            notificationSound = notificationHelper.sharedPreferencesHelper.sharedPreferences
                .getString("notificationSoundRemind", ""),
            channelId = "reminder",
            permanent = false,
            random = notificationHelper.sharedPreferencesHelper.getRandomNumber(),
            liveId = isEvent
        )
    }

    /**
     * Takes a fresh instance from each provider every time createWorker is called.
     */
    class Factory(
        private val contextProvider: Provider<Context>,
        private val sharedPreferencesHelperProvider: Provider<SharedPreferencesHelper>,
        private val methodsProvider: Provider<AppMethods>,
        private val notificationHelperProvider: Provider<NotificationHelper>
    ) : ChildWorkerFactory {

        override fun createWorker(workerParams: WorkerParameters): ListenableWorker {
            return MatchNotificationReminderWorker(
                contextProvider.get(),
                workerParams,
                sharedPreferencesHelperProvider.get(),
                methodsProvider.get(),
                notificationHelperProvider.get()
            )
        }
    }
}
