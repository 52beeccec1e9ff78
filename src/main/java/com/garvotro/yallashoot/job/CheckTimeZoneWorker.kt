/*
 * Runs as a WorkManager job that keeps the stored time-zone offset in line with the device while
 * the user has no time zone selected. When the device offset differs from the saved one, it shows
 * a notification that opens the settings destination, saves the new offset and informs the
 * Firebase helper, in that order. When a time zone is selected, it only asks the enqueue helper to
 * schedule another time-zone check. The nested factory builds the worker by taking each
 * collaborator from its Provider at the moment WorkManager asks for a worker.
 */
package com.garvotro.yallashoot.job

import android.content.Context
import android.os.Bundle
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.garvotro.yallashoot.R
import com.garvotro.yallashoot.core.notification.NotificationHelper
import com.garvotro.yallashoot.core.helper.FirebaseHelper
import com.garvotro.yallashoot.core.helper.SharedPreferencesHelper
import com.garvotro.yallashoot.core.worker.ChildWorkerFactory
import com.garvotro.yallashoot.utility.AppMethods
import com.garvotro.yallashoot.utility.TimeZoneHelper
import javax.inject.Inject
import javax.inject.Provider
import timber.log.Timber

/**
 * The collaborators come in through the constructor, so the worker is built by
 * CheckTimeZoneWorkerFactory below and not by WorkManager's default reflection-based constructor.
 */
internal class CheckTimeZoneWorker(
    context: Context,
    params: WorkerParameters,
    private val sharedPreferencesHelper: SharedPreferencesHelper,
    methods: AppMethods,
    private val notificationHelper: NotificationHelper,
    private val firebaseHelper: FirebaseHelper,
    private val timeZoneHelper: TimeZoneHelper,
    private val workManagerEnqueueHelper: WorkManagerEnqueueHelper,

    ) :
    Worker(context, params) {

    /**
     * Runs synchronously on the Worker's background thread, and the only return path reports
     * success.
     */
    override fun doWork(): Result {

        Timber.d("NOWeXC: CheckTimeZoneWorker")

        // Do the work here

        // Without a selected time zone, keep the stored offset in line with the device
        if (sharedPreferencesHelper.selectedTimeZone() == null || sharedPreferencesHelper.selectedTimeZone() == ""){
            // Both a null and an empty selection take this branch. Any other value skips the
            // comparison entirely.
            val newTimeZone = timeZoneHelper.deviceTimeZoneOffset()
            val oldTimeZone = sharedPreferencesHelper.savedTimeZoneOffset()
            // The saved offset is a Float, so the device value is converted before comparing. For
            // example, a saved 2.0 and a device offset of 3 give 3.0 ≠ 2.0, which triggers the
            // update.
            if (oldTimeZone != newTimeZone.toFloat()) {
                Timber.d("NOWWWWWWWCHANGETIMEZONE")
                // The extras carry an empty selected time zone and the settings graph destination,
                // so tapping the notification can route there.
                val intent = Bundle()
                intent.putString("extra_select_time_zone", "")
                intent.putInt("extra_destination_id", R.id.settingGraph)
                notificationHelper.showNotification(
                    applicationContext.resources.getString(R.string.edit_match_time),
                    applicationContext.resources.getString(R.string.matches_time_has_been_set_to_suit_your_phones_time),
                    intent,
                    "",
                    "nightMode",
                    false,
                    0,
                    true,
                    1,
                    true
                )

                Timber.d("NOWWWWWWWCHANGETIMEZONE0")
                // Saving only after notifying means the next run sees equal offsets and stays
                // silent until the device offset changes again.
                sharedPreferencesHelper.saveTimeZoneOffset(newTimeZone.toFloat())
                firebaseHelper.onTimeZoneChanged()

            }
        }else{
            // A manual time-zone selection suppresses the offset comparison, and only another
            // check is enqueued.
            workManagerEnqueueHelper.enqueueTimeZoneCheck(true)
        }



        // Indicate whether the work finished successfully with the Result
        return Result.success()
    }


    class CheckTimeZoneWorkerFactory @Inject constructor(
        private val contextProvider: Provider<Context>,
        private val sharedPreferencesHelperProvider: Provider<SharedPreferencesHelper>,
        private val methodsProvider: Provider<AppMethods>,
        private val notificationHelperProvider: Provider<NotificationHelper>,
        private val firebaseHelperProvider: Provider<FirebaseHelper>,
        private val timeZoneHelperProvider: Provider<TimeZoneHelper>,
        private val workManagerEnqueueHelperProvider: Provider<WorkManagerEnqueueHelper>,
    ) : ChildWorkerFactory {

        /**
         * Each call pulls fresh values from every provider, so the dependencies are resolved per
         * worker instance rather than held by the factory.
         */
        override fun createWorker(params: WorkerParameters): ListenableWorker {
            val context = contextProvider.get()
            val sharedPreferencesHelper = sharedPreferencesHelperProvider.get()
            val methods = methodsProvider.get()
            val notificationHelper = notificationHelperProvider.get()
            val firebaseHelper = firebaseHelperProvider.get()
            val timeZoneHelper = timeZoneHelperProvider.get()
            val workManagerEnqueueHelper = workManagerEnqueueHelperProvider.get()
            return CheckTimeZoneWorker(
                context,
                params,
                sharedPreferencesHelper,
                methods,
                notificationHelper,
                firebaseHelper,
                timeZoneHelper,
                workManagerEnqueueHelper,
            )
        }
    }
}
