/*
 * Describes one timeline marker by kind, position and optional side.
 */
package app.livematch

data class TimelinePointArg(
    val kind: String,
    val position: Int,
    val side: String?,
)
