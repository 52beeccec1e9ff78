package app.widget

import androidx.glance.ImageProvider

/**
 * Match snapshot with its loaded images and prepared labels for one render.
 */
internal data class WidgetMatchView(
    val match: WidgetMatch,
    val homeAvatar: ImageProvider?,
    val awayAvatar: ImageProvider?,
    val liveCircle: ImageProvider?,
    val championshipLogo: ImageProvider?,
    val clockMillis: Long,
    val payloadSyncedAtSec: Long,
    val liveMinuteLabel: String,
    val extraTimeLine: String?,
    val updatedAtLabel: String?,
    val liveState: LiveState?,
) {
    /** True while the match is live and its live data has not expired. */
    val isLiveActive: Boolean
        get() {
            // An expired live state turns off live display even while the match status is still
            // live. A null state counts as active.
            return isLive(match) && liveState != LiveState.EXPIRED
        }

    /** The "updated at" label is only shown once the live data is stale or expired. */
    val visibleUpdatedAtLabel: String?
        get() {
            // Any other state, including null, hides the label even when updatedAtLabel is set.
            return when (liveState) {
                LiveState.STALE,
                LiveState.EXPIRED,
                -> updatedAtLabel
                else -> null
            }
        }
}
