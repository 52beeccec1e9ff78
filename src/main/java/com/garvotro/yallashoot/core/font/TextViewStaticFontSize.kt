/*
 * A TextView that, during construction, records its XML maxTextSize attribute as a view tag when
 * the value is positive, and always records a true marker flag, so code reading those tags can
 * recognise it.
 */
package com.garvotro.yallashoot.core.font

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.garvotro.yallashoot.R

/// Custom Font class for static font size
@SuppressLint("AppCompatCustomView")
class TextViewStaticFontSize(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {

    init {
        setTag(attrs)
    }

    private fun setTag(attrs: AttributeSet?) {
        if (attrs != null) {
            val attributeArray =
                context.obtainStyledAttributes(attrs, R.styleable.maxTextSize)
            // Index 0 is the first entry of the maxTextSize styleable, and 0f is the fallback when
            // it is absent.
            val maxTextSize = attributeArray.getDimension(0, 0f)
            if (maxTextSize > 0) {
                this.setTag(R.id.FONT_MAX_TEXT_SIZE, maxTextSize)
            }
            attributeArray.recycle()
        }
        this.setTag(R.id.FONT_TAG_ID, true)
    }

}
