/*
 * Lets one mute attempt be posted as a Runnable, handing the context, extras, attempt counter,
 * retry delays and pending broadcast result to runMuteAttempt.
 */
package app.livematch

import android.content.BroadcastReceiver
import android.content.Context
import com.garvotro.yallashoot.MuteMatchNotificationActionReceiver
import kotlin.jvm.internal.Ref

/**
 * attempt is a mutable holder, so one IntRef given to several runnables lets them share a single
 * count.
 */
class MuteActionRunnable(
    val context: Context,
    val extras: MuteActionExtras,
    val attempt: Ref.IntRef,
    val retryDelays: LongArray,
    val pendingResult: BroadcastReceiver.PendingResult,
    val variant: Int,
) : Runnable {
    override fun run() {
        when (variant) {
            0 -> MuteMatchNotificationActionReceiver.runMuteAttempt(context, extras, attempt, retryDelays, pendingResult)
            else -> MuteMatchNotificationActionReceiver.runMuteAttempt(context, extras, attempt, retryDelays, pendingResult)
        }
    }
}
