/*
 * Runs one quiet refresh for a match: loads crests on the IO dispatcher, then, if the match is
 * still active, swaps the notifier's cached crest bundle and re-posts a quiet progress update
 * built from persisted state. Exceptions are logged, not thrown, and the finally block clears this
 * job's crestJobs entry on every exit path.
 */
package app.livematch

import android.os.Build
import android.util.Log
import com.garvotro.yallashoot.LiveMatchActivityNotifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/** One quiet-tick poll: crest reload, then re-post the progress notification. */
@Suppress("UNCHECKED_CAST")
internal suspend fun quietTickCoroutine(
    _scope: CoroutineScope,
    notifier: LiveMatchActivityNotifier,
    matchId: Int,
    crestKey: String,
    homeCrestUrl: String?,
    awayCrestUrl: String?,
    shadeCrestUrl: String?,
) {
    try {
        val newCrest = withContext(Dispatchers.IO) {
            crestLoadCoroutine(notifier, homeCrestUrl, awayCrestUrl, shadeCrestUrl)
        }
        // Checked after the load, because the match may be dismissed or stopped while crests load.
        if (LiveMatchHelper.isDismissed(notifier.context, matchId) ||
            LiveMatchHelper.isStopped(notifier.context, matchId)
        ) {
            return
        }
        if (LiveMatchHelper.isEnded(notifier.context, matchId)) return
        if (newCrest == null) return
        // Recycles the previous bundle before replacing it, then records the key that produced the
        // new one.
        notifier.lastCrestBundle.remove(matchId)?.let { notifier.recycle(it) }
        notifier.lastCrestBundle[matchId] = newCrest
        notifier.lastCrestKey[matchId] = crestKey
        val st = notifier.loadLiveUpdateState(matchId) ?: return
        if (Build.VERSION.SDK_INT >= 36) {
            // Persisted minute text wins; otherwise it is rebuilt from the anchor minute and the
            // live maximum.
            val minute = st.minute ?: MatchTimeFormat.formatExtraTime(st.anchorMinute, st.liveMaxMinutes)
            notifier.postQuietProgress(matchId, st, st.timelineProgress, minute, st.contentTitle)
        }
    } catch (e: Exception) {
        Log.w("LiveMatchActivity", "Quiet-tick crest reload failed matchId=$matchId", e)
    } finally {
        // Drop this job's entry only if it is still the registered one.
        (notifier.crestJobs as MutableMap<Int, Job?>).remove(matchId, _scope.coroutineContext[Job])
    }
}
