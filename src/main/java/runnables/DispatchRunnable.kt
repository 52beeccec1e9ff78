/*
 * Packs a target, an argument and a boolean so a deferred call can run later as a Runnable, with
 * kind choosing what run does. Constructors only fill the four fields; the casts in run assume
 * target and argument match the kind, so a mismatch throws ClassCastException only when run
 * executes. Kind 0 and every kind outside 1 to 4 finish by completing a TaskCompletionSource
 * passed as the argument.
 */
package runnables

import analytics.AnalyticsManager
import android.app.NotificationManager
import android.content.Context
import android.os.Binder
import android.util.Log
import com.applovin.impl.i0_2
import com.applovin.impl.x2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRequestListener
import com.applovin.mediation.MaxAdRevenueListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.tiktok.appevents.TTAppEventLogger
import messaging.ProxyNotificationPreferences
import notifications.NotificationDelegateHelper

/** Runs one of several deferred tasks, selected by [kind]. */
class DispatchRunnable : Runnable {
    /**
     * Selects the branch of run: 0 configures the notification delegate, 1 to 4 forward to helper
     * calls, and any other value takes the analytics branch.
     */
    val kind: Int
    val target: Any?
    val argument: Any?
    val flag: Boolean

    /**
     * Fixes kind to 4, the branch that passes the event list and flag to TTAppEventLogger.k.
     */
    constructor(logger: TTAppEventLogger, events: List<*>, flag: Boolean) {
        kind = 4
        target = logger
        argument = events
        this.flag = flag
    }

    /**
     * The two general constructors differ only in parameter order, letting callers pass flag
     * before or after target.
     */
    constructor(target: Any?, flag: Boolean, argument: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.flag = flag
        this.argument = argument
    }

    constructor(flag: Boolean, target: Any?, argument: Any?, kind: Int) {
        this.kind = kind
        this.flag = flag
        this.target = target
        this.argument = argument
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                val context = target as Context
                val completion = argument as TaskCompletionSource<Any?>
                try {
                    // Proceeds only when the calling uid equals this app's uid; otherwise it logs
                    // and goes straight to completing the task.
                    if (Binder.getCallingUid() != context.applicationInfo.uid) {
                        Log.e(
                            "FirebaseMessaging",
                            "error configuring notification delegate for package " + context.packageName
                        )
                    } else {
                        // Marks proxy notifications as initialized before the delegate is changed.
                        val editor = ProxyNotificationPreferences.getPreferences(context).edit()
                        editor.putBoolean("proxy_notification_initialized", true)
                        editor.apply()
                        val notificationManager = context.getSystemService(NotificationManager::class.java)!!
                        // A true flag installs the delegate; a false flag clears it only when the
                        // current delegate is com.google.android.gms, leaving any other delegate
                        // in place.
                        if (flag) {
                            NotificationDelegateHelper.setGmsDelegate(notificationManager)
                        } else if ("com.google.android.gms" == notificationManager.notificationDelegate) {
                            NotificationDelegateHelper.clearDelegate(notificationManager)
                        }
                    }
                } finally {
                    // Completing in finally releases waiters even if configuration throws;
                    // trySetResult does not throw if the task is already complete.
                    completion.trySetResult(null)
                }
            }
            1 -> i0_2.a(target as i0_2, flag, argument as Runnable)
            2 -> x2.r(flag, target as MaxAdRevenueListener, argument as MaxAd)
            3 -> x2.l(flag, target as MaxAdRequestListener, argument as String)
            4 -> TTAppEventLogger.k(target as TTAppEventLogger, argument as List<*>, flag)
            else -> {
                val manager = target as AnalyticsManager
                val completion = argument as TaskCompletionSource<Any?>
                // Unlike kind 0, a failure here is reported through the task instead of being
                // thrown.
                try {
                    manager.analytics.a.zzq(flag)
                    completion.setResult(null)
                } catch (e: Exception) {
                    completion.setException(e)
                }
            }
        }
    }
}
