/*
 * Reads and edits per-match flags kept as string sets of match ids in one private preferences
 * file, and hands out a single shared notifier. The three checks read the dismissed, ended and
 * stopped sets, while only the dismissed set has a removal helper here. Ids are stored as decimal
 * strings, and any id at or below zero is treated as absent without reading preferences.
 */
package app.livematch

import android.content.Context
import com.garvotro.yallashoot.LiveMatchActivityNotifier

/** Shared helpers for persisted live-match activity state. */
object LiveMatchHelper {

    /**
     * Each key names a string set whose members are match ids written with toString, so match 42
     * is stored as "42".
     */
    private const val PREFS_NAME = "live_match_activity_prefs"
    private const val KEY_DISMISSED = "dismissed_match_ids"
    private const val KEY_ENDED = "ended_match_ids"
    private const val KEY_STOPPED = "stopped_match_ids"

    fun liveUpdateStateKey(matchId: Int): String = "live_update_state_$matchId"

    /**
     * Returns false for ids of zero or below before touching preferences; a missing set reads as
     * empty, so an unknown id is not dismissed.
     */
    fun isDismissed(context: Context, matchId: Int): Boolean =
        matchId > 0 &&
            (
                (context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                    .getStringSet(KEY_DISMISSED, emptySet<String>()) ?: emptySet())
                    .contains(matchId.toString())
                )

    fun isEnded(context: Context, matchId: Int): Boolean =
        matchId > 0 &&
            (
                (context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                    .getStringSet(KEY_ENDED, emptySet<String>()) ?: emptySet())
                    .contains(matchId.toString())
                )

    fun isStopped(context: Context, matchId: Int): Boolean =
        matchId > 0 &&
            (
                (context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                    .getStringSet(KEY_STOPPED, emptySet<String>()) ?: emptySet())
                    .contains(matchId.toString())
                )

    fun removeDismissedMatch(context: Context, matchId: Int) {
        if (matchId <= 0) return
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // Works on a copy, because the set returned by getStringSet must not be modified in place;
        // the copy is what gets written back.
        val set = HashSet(
            prefs.getStringSet(KEY_DISMISSED, emptySet<String>()) ?: emptySet(),
        )
        // Writes only when the id was present, so removing an absent id leaves the file untouched.
        if (set.remove(matchId.toString())) {
            prefs.edit().putStringSet(KEY_DISMISSED, set).apply()
        }
    }

    /** Returns the shared notifier, creating it on first use. */
    fun getNotifier(context: Context): LiveMatchActivityNotifier {
        // Lock-free fast path; the synchronized block re-checks instance so two callers racing
        // here do not each create a notifier.
        LiveMatchActivityNotifier.instance?.let { return it }
        return synchronized(this) {
            LiveMatchActivityNotifier.instance
                ?: LiveMatchActivityNotifier(context.applicationContext).also {
                    LiveMatchActivityNotifier.instance = it
                }
        }
    }
}
