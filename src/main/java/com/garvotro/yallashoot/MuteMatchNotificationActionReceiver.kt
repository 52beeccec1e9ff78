package com.garvotro.yallashoot

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.livematch.MuteActionExtras
import app.livematch.MuteActionRunnable
import app.livematch.MuteMatchNotifier
import kotlin.jvm.internal.Ref

/**
 * Puts the mute / un-mute action on a match notification and flips it when tapped.
 *
 * [ACTION_ATTACH] comes from the Flutter side (NativeBridgePlugin's mute channel) right after it
 * posts a match notification; that notification may not be showing yet, so the action is attached
 * with retries, after each of [RETRY_DELAYS_MS], while the broadcast is kept alive by goAsync().
 * [ACTION_TOGGLE] comes from the action itself: the match's muted state is flipped in the shared
 * mute list and the notification rebuilt with the opposite action.
 */
class MuteMatchNotificationActionReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val extras = readExtras(intent) ?: run {
            Log.w(TAG, "ignored ${intent.action}: notification_id, match_id and payload are required")
            return
        }
        val appContext = context.applicationContext ?: context
        when (intent.action) {
            ACTION_ATTACH -> {
                val pendingResult = goAsync()
                runMuteAttempt(appContext, extras, Ref.IntRef(), RETRY_DELAYS_MS, pendingResult)
            }
            ACTION_TOGGLE -> {
                val muted = !MuteMatchNotifier.isMatchMuted(appContext, extras.matchId)
                MuteMatchNotifier.setMatchMuted(appContext, extras.matchId, muted)
                MuteMatchNotifier.replaceMuteAction(
                    appContext,
                    extras.notificationId,
                    extras.matchId,
                    extras.payload,
                    extras.languageCode,
                    muted,
                )
            }
            else -> Log.w(TAG, "unknown action ${intent.action}")
        }
    }

    companion object {
        const val ACTION_ATTACH = "com.garvotro.yallashoot.MUTE_MATCH_NOTIFICATION_ATTACH"
        const val ACTION_TOGGLE = "com.garvotro.yallashoot.MUTE_MATCH_NOTIFICATION_TOGGLE"

        /** Waits before each retry; together well inside the ~10 s a goAsync() broadcast may run. */
        @JvmField
        val RETRY_DELAYS_MS = longArrayOf(150L, 300L, 600L, 1200L, 2400L)

        private const val TAG = "MuteMatchReceiver"

        /**
         * One attempt at attaching the action with the match's current muted state. When the
         * notification is not showing yet, the next attempt is posted after the next delay, and
         * [attempt] counts the delays used; the broadcast finishes on success or when they run out.
         */
        @JvmStatic
        fun runMuteAttempt(
            context: Context,
            extras: MuteActionExtras,
            attempt: Ref.IntRef,
            retryDelays: LongArray,
            pendingResult: BroadcastReceiver.PendingResult,
        ) {
            val attached = try {
                MuteMatchNotifier.replaceMuteAction(
                    context,
                    extras.notificationId,
                    extras.matchId,
                    extras.payload,
                    extras.languageCode,
                    MuteMatchNotifier.isMatchMuted(context, extras.matchId),
                )
            } catch (e: Exception) {
                Log.e(TAG, "attach failed for notification ${extras.notificationId}", e)
                false
            }
            if (attached || attempt.element >= retryDelays.size) {
                if (!attached) Log.w(TAG, "notification ${extras.notificationId} never showed; action not attached")
                pendingResult.finish()
                return
            }
            val delay = retryDelays[attempt.element]
            attempt.element += 1
            Handler(Looper.getMainLooper()).postDelayed(
                MuteActionRunnable(context, extras, attempt, retryDelays, pendingResult, 0),
                delay,
            )
        }

        /**
         * The extras both actions carry. The attach broadcast forwards Dart's values as they came
         * (a number may be any kind, an id may be a number), so each is read by its string form.
         */
        private fun readExtras(intent: Intent): MuteActionExtras? {
            val bundle = intent.extras ?: return null
            @Suppress("DEPRECATION")
            val notificationId = (bundle.get("notification_id") as? Number)?.toInt() ?: return null
            @Suppress("DEPRECATION")
            val matchId = bundle.get("match_id")?.toString()?.trim().orEmpty()
            @Suppress("DEPRECATION")
            val payload = bundle.get("payload")?.toString().orEmpty()
            @Suppress("DEPRECATION")
            val languageCode = bundle.get("language_code")?.toString()?.trim().orEmpty().ifEmpty { "en" }
            if (notificationId < 0 || matchId.isEmpty() || payload.isEmpty()) return null
            return MuteActionExtras(notificationId, matchId, payload, languageCode)
        }
    }
}
