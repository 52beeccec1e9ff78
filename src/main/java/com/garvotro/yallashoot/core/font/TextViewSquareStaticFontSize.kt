/*
 * Applies the same tagging as the plain static-size views, built on TextViewSquare: during
 * construction it stores the maxTextSize attribute as a view tag when that value is positive, and
 * it always stores a true marker tag.
 */
package com.garvotro.yallashoot.core.font

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import com.garvotro.yallashoot.R
import com.garvotro.yallashoot.utility.TextViewSquare

//// Custom Font class for static font size based on TextViewSquare
@SuppressLint("AppCompatCustomView")
class TextViewSquareStaticFontSize(context: Context, attrs: AttributeSet?) : TextViewSquare(context, attrs) {

    init {
        setTag(attrs)
    }

    private fun setTag(attrs: AttributeSet?) {
        if (attrs != null) {
            val attributeArray =
                context.obtainStyledAttributes(attrs, R.styleable.maxTextSize)
            val maxTextSize = attributeArray.getDimension(0, 0f)
            if (maxTextSize > 0) {
                this.setTag(R.id.FONT_MAX_TEXT_SIZE, maxTextSize)
            }
            // The TypedArray is released once its value has been read; the marker tag below is set
            // even when attrs is null.
            attributeArray.recycle()
        }
        this.setTag(R.id.FONT_TAG_ID, true)
    }
}
