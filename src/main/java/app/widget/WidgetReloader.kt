/*
 * Maps widget names to Glance receivers and keeps widgets fresh through three paths: direct Glance
 * updates, a 15-minute periodic WorkManager job, and a "live boost" that runs either as one-time
 * work or as an alarm. updateLiveBoost decides from the stored payload whether the boost runs, and
 * scheduleLiveBoost and cancelLiveBoost build the same PendingIntent so a later cancel matches an
 * earlier alarm. nextRefreshDelay gives the seconds until the next boost; 0 means no boost is
 * needed.
 */
package app.widget

import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.util.Log
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.glance.appwidget.updateAll
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.garvotro.yallashoot.widgets.ImportantMatchesWidgetReceiver
import com.garvotro.yallashoot.widgets.LiveListWidgetReceiver
import com.garvotro.yallashoot.widgets.LiveWidgetAlarmReceiver
import com.garvotro.yallashoot.widgets.LiveWidgetBoostWorker
import com.garvotro.yallashoot.widgets.NewsWidgetReceiver
import com.garvotro.yallashoot.widgets.StandingsWidgetReceiver
import com.garvotro.yallashoot.widgets.TeamsGridWidgetReceiver
import com.garvotro.yallashoot.widgets.TodayScheduleWidgetReceiver
import com.garvotro.yallashoot.widgets.TransfersWidgetReceiver
import com.garvotro.yallashoot.widgets.WidgetRefreshWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlin.random.Random

internal object WidgetReloader {
    private const val UNIQUE_WORK_NAME = "yallashoot_widget_refresh"
    private const val LIVE_WIDGET_BOOST_WORK_NAME = "yallashoot_live_widget_boost"

    /**
     * An empty payload answers false. A null name list, meaning the widget lookup threw, answers
     * true rather than false.
     */
    fun hasInstalledWidget(context: Context, data: WidgetPayload): Boolean {
        if (data.collectUniqueItems().isEmpty()) return false
        val installed = getInstalledWidgetNames(context) ?: return true
        return installed.any { it in WidgetKeys.compactWidgetNames }
    }

    /**
     * Names without a receiver are skipped. reloadWidget logs failures instead of throwing them,
     * so one failing widget does not stop the others.
     */
    suspend fun reloadAll(context: Context, names: List<String>) {
        val app = context.applicationContext
        val loader = GlanceAppWidgetManager(app)
        for (name in names) {
            val receiver = resolveReceiver(name) ?: continue
            reloadWidget(app, loader, receiver)
        }
    }

    /**
     * A null list still schedules the job; only a non-null empty list cancels it.
     */
    fun scheduleRefresh(context: Context, data: List<*>?) {
        if (data != null && data.isEmpty()) {
            WorkManager.getInstance(context.applicationContext).cancelUniqueWork(UNIQUE_WORK_NAME)
            return
        }
        // Random.nextLong excludes its upper bound, so the first run comes 30 to 149 seconds after
        // enqueueing.
        val request = PeriodicWorkRequestBuilder<WidgetRefreshWorker>(
            repeatInterval = 15L,
            repeatIntervalTimeUnit = TimeUnit.MINUTES,
        ).apply {
            // Random initial delay between 30 and 150 seconds
            setInitialDelay(Random.nextLong(30L, 150L), TimeUnit.SECONDS)
        }.build()
        // KEEP leaves any job already queued under this name unchanged, so repeated calls do not
        // reset its timing.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            UNIQUE_WORK_NAME,
            ExistingPeriodicWorkPolicy.KEEP,
            request,
        )
    }

    /**
     * The boost and the unlock receiver are switched on and off together, keyed on whether the
     * payload has any items.
     */
    fun updateLiveBoost(context: Context) {
        val app = context.applicationContext
        if (loadPayload(app).collectUniqueItems().isEmpty()) {
            cancelLiveBoost(app)
            ScreenUnlockReceiver.unregister(app)
        } else {
            ScreenUnlockReceiver.register(app)
            scheduleLiveBoost(app, 0L)
        }
    }

    fun scheduleLiveBoost(context: Context, delaySeconds: Long) {
        val app = context.applicationContext
        // A negative delay is clamped to 0, so it takes the immediate path.
        val safeDelay = if (delaySeconds < 0L) 0L else delaySeconds
        // A zero delay drops any pending alarm and runs the worker now. REPLACE discards a boost
        // run that is already queued.
        if (safeDelay == 0L) {
            val appCtx = app.applicationContext
            val alarmMgr = appCtx.getSystemService("alarm") as AlarmManager
            val pi = PendingIntent.getBroadcast(appCtx, 71042, Intent(appCtx, LiveWidgetAlarmReceiver::class.java), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            alarmMgr.cancel(pi)
            val request = OneTimeWorkRequestBuilder<LiveWidgetBoostWorker>().build()
            WorkManager.getInstance(app).enqueueUniqueWork(LIVE_WIDGET_BOOST_WORK_NAME, ExistingWorkPolicy.REPLACE, request)
        } else {
            val appCtx = app.applicationContext
            val alarmMgr = appCtx.getSystemService("alarm") as AlarmManager
            val pi = PendingIntent.getBroadcast(appCtx, 71042, Intent(appCtx, LiveWidgetAlarmReceiver::class.java), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            // The trigger is in elapsed-realtime milliseconds, so a 120-second delay fires 120000
            // ms from now and can wake the device.
            alarmMgr.setAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + safeDelay * 1000, pi)
        }
    }

    /**
     * Both paths are stopped, because a boost may be pending as work or as an alarm.
     */
    fun cancelLiveBoost(context: Context) {
        val app = context.applicationContext
        WorkManager.getInstance(app).cancelUniqueWork(LIVE_WIDGET_BOOST_WORK_NAME)
        val appCtx = app.applicationContext
        val alarmMgr = appCtx.getSystemService("alarm") as AlarmManager
        val pi = PendingIntent.getBroadcast(appCtx, 71042, Intent(appCtx, LiveWidgetAlarmReceiver::class.java), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        alarmMgr.cancel(pi)
    }

    /**
     * Returns seconds. 0 means there are no live matches or no boundary ahead.
     */
    fun nextRefreshDelay(items: ArrayList<WidgetMatch>, nowMs: Long, offsetMs: Long): Long {
        val live = items.filter { isLive(it) }
        if (live.isEmpty()) return 0L
        val nowSec = nowMs / 1000
        // A null remaining-minutes value counts as 0, so such a FRESH match also forces the
        // 48-second interval.
        if (live.any { resolveState(it, nowSec, offsetMs) == MatchState.FRESH && (getRemainingMinutes(it, nowMs, offsetMs) ?: 0) < 900 }) return 48L
        // Each match contributes one boundary in epoch seconds: a FRESH match gives its start plus
        // 1800, a LIVE match gives its timestamp plus 10800, and FINISHED or unresolved matches
        // give nothing. Zero start times or timestamps are also dropped.
        val nextBoundaries = live.mapNotNull { match ->
            val startEpoch = getStartTime(match, offsetMs)
            when (resolveState(match, nowSec, offsetMs)) {
                MatchState.FINISHED -> null
                MatchState.FRESH -> if (startEpoch > 0L) startEpoch + 1800L else null
                MatchState.LIVE -> match.matchTimestamp.takeIf { it > 0L }?.let { it + 10800L }
                null -> null
            }
        }.minOrNull()
        if (nextBoundaries == null) return 0L
        // Example: with nowSec 1000 and a FRESH start at 900, the boundary is 2700 and the delay
        // is 1700. A boundary already in the past becomes 48.
        return (nextBoundaries - nowSec).coerceAtLeast(48L)
    }

    fun triggerRefresh(context: Context) {
        val app = context.applicationContext
        // Every call bumps the shared generation counter, and the task receives the new value as
        // its id.
        val reqId = WidgetRefreshWorker.scheduleGeneration.incrementAndGet()
        // The task runs on the IO dispatcher in a new scope, and the call returns without waiting
        // for it.
        CoroutineScope(Dispatchers.IO).launch { WidgetRefreshScheduleTask(reqId, app)() }
    }

    suspend fun reloadWidget(context: Context, loader: GlanceAppWidgetManager, receiver: GlanceAppWidgetReceiver) {
        try {
            val stateDef = receiver.glanceAppWidget
            val data = loader.getGlanceIds(stateDef.javaClass)
            // No Glance ids for this widget class sends it to the orphan path instead of
            // updateAll.
            if (data.isEmpty()) {
                restoreOrphanWidgets(context, receiver)
            } else {
                stateDef.updateAll(context)
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so coroutine cancellation still propagates; every other
            // exception is only logged.
            throw e
        } catch (ex: Exception) {
            Log.e("YallaWidgetReloader", "Failed to reload ${receiver.javaClass.simpleName}", ex)
        }
    }

    /**
     * Returns only names whose receiver has at least one placed instance. Any exception yields
     * null, not an empty list.
     */
    fun getInstalledWidgetNames(context: Context): List<String>? {
        return try {
            val appCtx = context.applicationContext
            val mgr = AppWidgetManager.getInstance(appCtx)
            WidgetKeys.allWidgetNames.filter { name ->
                val receiver = resolveReceiver(name) ?: return@filter false
                mgr.getAppWidgetIds(ComponentName(appCtx, receiver.javaClass)).isNotEmpty()
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Each call builds a new receiver instance. An unknown name returns null, and callers skip it.
     */
    fun resolveReceiver(name: String): GlanceAppWidgetReceiver? = when (name) {
        "NextMatchWidget" -> WidgetSyncProvider()
        "CountdownWidget" -> WidgetWorkerProvider()
        "CompetitionWidget" -> WidgetProviderEntry()
        "NewsWidget" -> NewsWidgetReceiver()
        "StandingsWidget" -> StandingsWidgetReceiver()
        "LockScreenWidget" -> WidgetUpdateProvider()
        "TransfersWidget" -> TransfersWidgetReceiver()
        "LiveListWidget" -> LiveListWidgetReceiver()
        "TeamLiveWidget" -> WidgetStateProvider()
        "LiveSingleWidget" -> WidgetPreviewProvider()
        "TeamsGridWidget" -> TeamsGridWidgetReceiver()
        "ImportantMatchesWidget" -> ImportantMatchesWidgetReceiver()
        "TodayScheduleWidget" -> TodayScheduleWidgetReceiver()
        else -> null
    }

    /**
     * This path handles instances that AppWidgetManager still lists but Glance did not return.
     */
    private fun restoreOrphanWidgets(context: Context, receiver: GlanceAppWidgetReceiver) {
        val cn = ComponentName(context, receiver.javaClass)
        val mgr = AppWidgetManager.getInstance(context)
        val ids = mgr.getAppWidgetIds(cn)
        if (ids.isEmpty()) return
        Log.w("YallaWidgetReloader", "Rematerializing ${ids.size} orphan AppWidget(s) for ${receiver.javaClass.simpleName}")
        // An update broadcast aimed only at this receiver, carrying those ids, makes it run its
        // update for them.
        val refreshIntent = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).apply {
            component = cn
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        }
        context.sendBroadcast(refreshIntent)
    }
}
