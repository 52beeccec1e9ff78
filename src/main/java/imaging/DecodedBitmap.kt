package imaging

import android.graphics.Bitmap

/** A decoded image: the bitmap, whether it was sampled down, and how many frames it holds. */
data class DecodedBitmap(
    val bitmap: Bitmap,
    val downsampled: Boolean,
    val frameCount: Int,
)
