/*
 * Loads crest images for one match update off the main thread, then posts the live-match
 * notification only if the update is still current. When the load finishes, the job compares its
 * session and per-match generation tokens with the notifier's current values, then checks whether
 * the match is muted, dismissed or finished. If all checks pass, it swaps in the new bundle,
 * recycles the old one and forwards its snapshot of match fields to post. Whatever the outcome,
 * the job removes its own entry from the notifier's crestJobs map.
 */
package app.livematch

import android.util.Log
import com.garvotro.yallashoot.LiveMatchActivityNotifier
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * The match fields are a snapshot taken when the job is built and go to post unchanged;
 * sessionGeneration and generation are tokens checked against the notifier after loading.
 */
class CrestLoadJob(
    val notifier: LiveMatchActivityNotifier,
    val sessionGeneration: Int,
    val matchId: Int,
    val generation: Int,
    val crestKey: String,
    val homeName: String?,
    val awayName: String?,
    val leagueName: String?,
    val statusText: String?,
    val homeScore: Int?,
    val awayScore: Int?,
    val period: String?,
    val clock: String?,
    val kickoff: String?,
    val venue: String?,
    val round: String?,
    val isLive: Boolean,
    val minute: Int,
    val addedTime: Ref.IntRef,
    val events: List<*>?,
    val homePenalties: Int?,
    val awayPenalties: Int?,
    val homeCode: String,
    val awayCode: String,
    val languageCode: String,
    val themeColor: Int?,
    val deepLink: String?,
) {
    /**
     * scope is used only to find this coroutine's Job, so the finally block removes
     * crestJobs[matchId] just when it still maps to that Job.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // Only the load runs on the IO dispatcher. The staleness checks, cache writes and post
            // run back in the caller's context.
            val bundle = withContext(Dispatchers.IO) {
                LoadCrestBundleCoroutine(notifier, homeCode, awayCode, languageCode).invoke()
            }
            // A newer session or a newer update for this match makes this result stale.
            if (notifier.sessionGeneration.get() != sessionGeneration) {
                // Every early return still passes through the finally block, so stale jobs also
                // clear their own crestJobs entry.
                return
            }
            // A missing entry counts as stale. Example: a job built with generation 3 sees 4 after
            // a newer update, and since 4 != 3 it returns without posting.
            val current = notifier.generations[matchId]
            if (current == null || current.get() != generation) {
                return
            }
            // These are read after the load completes, so a mute or dismissal made during loading
            // still suppresses the post.
            if (LiveMatchActivityNotifier.isMatchMuted(notifier.context, matchId) ||
                LiveMatchActivityNotifier.isMatchDismissed(notifier.context, matchId) ||
                LiveMatchActivityNotifier.isMatchFinished(notifier.context, matchId)
            ) {
                return
            }
            // A null bundle leaves the cached bundle and key untouched, and post still runs, with
            // null passed as the bundle.
            if (bundle != null) {
                // The old bundle leaves the map before it is recycled, so the map never holds a
                // recycled bundle.
                val previous = notifier.lastCrestBundle.remove(matchId)
                if (previous != null) {
                    notifier.recycle(previous)
                }
                notifier.lastCrestBundle[matchId] = bundle
                notifier.lastCrestKey[matchId] = crestKey
            }
            // addedTime is read through element here, so post gets the holder's value at this
            // moment, not at construction.
            notifier.post(
                matchId, homeName, awayName, leagueName, statusText, homeScore, awayScore,
                period, clock, kickoff, venue, round, isLive, minute, addedTime.element, events,
                homePenalties, awayPenalties, homeCode, awayCode, languageCode, bundle,
                generation, sessionGeneration, themeColor, deepLink
            )
        } catch (e: Exception) {
            // Failures are logged and swallowed, and no post happens for this update.
            Log.w("LiveMatchActivity", "Crest load failed for matchId=$matchId", e)
        } finally {
            // Only drop the entry if it still belongs to this job.
            @Suppress("UNCHECKED_CAST")
            (notifier.crestJobs as MutableMap<Int, Job?>).remove(matchId, scope.coroutineContext[Job])
        }
    }
}
