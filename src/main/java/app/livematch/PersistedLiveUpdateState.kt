package app.livematch

/** Latest persisted live-update snapshot of a match. */
data class PersistedLiveUpdateState(
    val anchorEpochMs: Long,
    val anchorMinute: Int,
    val minute: String?,
    val matchStatus: Int,
    val liveMaxMinutes: Int,
    val timelineMax: Int,
    val timelineProgress: Int,
    val timelinePoints: ArrayList<TimelinePointArg>,
    val contentTitle: String,
    val contentText: String,
    val homeName: String,
    val awayName: String,
    val homeScore: Int?,
    val awayScore: Int?,
    val chipCriticalText: String,
    val stopActionLabel: String?,
    val isRtl: Boolean,
    val homeCrestUrl: String?,
    val awayCrestUrl: String?,
    val imageUrl: String?,
    val rank: Int?,
)
