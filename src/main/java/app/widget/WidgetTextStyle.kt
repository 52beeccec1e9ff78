package app.widget

import androidx.glance.text.TextAlign

/**
 * Text style used by the widget content.
 * @property colorArgb text colour in ARGB
 * @property fontSizeSp text size in sp
 * @property weight normal / bold
 * @property textAlign text alignment, or null
 * @property lineHeightMultiplier line-height multiplier
 * @property renderScale text render scale
 */
data class WidgetTextStyle(
    val colorArgb: Int,
    val fontSizeSp: Float,
    val weight: FontWeight,
    val textAlign: TextAlign? = null,
    val lineHeightMultiplier: Float = 0.75f,
    val renderScale: Float = 1f,
)
