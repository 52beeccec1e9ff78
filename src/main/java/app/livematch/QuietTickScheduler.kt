/*
 * Keeps at most one pending one-minute quiet tick per match, armed two ways: a main-thread Handler
 * callback and an AlarmManager broadcast to LiveMatchActivityTickReceiver. schedule always calls
 * stop first and then arms both. cancel disarms both and drops the match from scheduledMatches,
 * while stop also forgets the match's entry in matchStates.
 */
package app.livematch

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.util.ColumnLambda
import com.garvotro.yallashoot.LiveMatchActivityTickReceiver
import java.util.concurrent.ConcurrentHashMap

object QuietTickScheduler {
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Keyed by match id, so cancel removes exactly the callback that schedule posted.
     */
    @JvmField
    val pendingRunnables = ConcurrentHashMap<Int, Runnable>()

    @JvmField
    val scheduledMatches: ConcurrentHashMap.KeySetView<Int, Boolean> = ConcurrentHashMap.newKeySet()

    @JvmField
    val matchStates = ConcurrentHashMap<Int, Any>()

    @JvmStatic
    fun cancel(context: Context, matchId: Int) {
        // Ids of zero or below are ignored, here and in schedule.
        if (matchId <= 0) {
            return
        }
        val appContext = context.applicationContext
        val runnable = pendingRunnables.remove(matchId)
        if (runnable != null) {
            mainHandler.removeCallbacks(runnable)
        }
        val alarmManager = appContext.getSystemService("alarm") as AlarmManager
        // A newly built PendingIntent with the same request code and intent matches the one
        // scheduled, so the alarm is cancelled without storing it.
        alarmManager.cancel(tickIntent(appContext, matchId))
        scheduledMatches.remove(matchId)
    }

    @JvmStatic
    fun tickIntent(context: Context, matchId: Int): PendingIntent {
        val intent = Intent(context, LiveMatchActivityTickReceiver::class.java)
        intent.setAction("com.example.scoresapp.LIVE_MATCH_ACTIVITY_QUIET_TICK")
        intent.setPackage(context.packageName)
        intent.putExtra("matchId", matchId)
        // Using the match id as the request code gives each match its own PendingIntent.
        val pendingIntent = PendingIntent.getBroadcast(context, matchId, intent, 67108864 or 134217728)
        return pendingIntent
    }

    @JvmStatic
    fun stop(context: Context, matchId: Int) {
        cancel(context, matchId)
        matchStates.remove(matchId)
    }

    @JvmStatic
    fun schedule(context: Context, matchId: Int) {
        if (matchId <= 0) {
            return
        }
        val appContext = context.applicationContext
        // Because stop runs first, rescheduling replaces a pending tick instead of adding a second
        // one, and matchStates for this match is cleared too.
        stop(appContext, matchId)
        val runnable = ColumnLambda(matchId, 1, appContext)
        pendingRunnables[matchId] = runnable
        mainHandler.postDelayed(runnable, 60000L)
        val alarmManager = appContext.getSystemService("alarm") as AlarmManager
        // Example: if elapsedRealtime is 1,000,000 ms, the alarm fires at 1,060,000 ms, the same
        // 60000 ms as the handler delay.
        val triggerAt = SystemClock.elapsedRealtime() + 60000L
        alarmManager.setAndAllowWhileIdle(2, triggerAt, tickIntent(appContext, matchId))
        scheduledMatches.add(matchId)
    }
}
