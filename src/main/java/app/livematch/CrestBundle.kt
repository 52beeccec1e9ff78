/*
 * Groups a required shade bitmap with optional home and away crest bitmaps.
 */
package app.livematch

import android.graphics.Bitmap

data class CrestBundle(
    val shade: Bitmap,
    val home: Bitmap?,
    val away: Bitmap?,
)
