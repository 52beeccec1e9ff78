/*
 * Carries timeline bounds, minute text, side icons, status and layout direction for progress.
 */
package app.livematch

import android.graphics.Bitmap

data class ProgressStyleArgs(
    val timelineMax: Int,
    val timelineProgress: Int,
    val minute: String?,
    val homeIcon: Bitmap?,
    val awayIcon: Bitmap?,
    val matchStatus: Int?,
    val appRtl: Boolean,
)
