/*
 * A Button that, during construction, stores an optional maxTextSize dimension from its XML
 * attributes and a true marker as view tags, for code that later reads those tag keys.
 */
package com.garvotro.yallashoot.core.font

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import com.garvotro.yallashoot.R

/// Custom Font class for static font size
@SuppressLint("AppCompatCustomView")
class ButtonStaticFontSize(context: Context, attrs: AttributeSet?) : Button(context, attrs) {

    init {
        setTag(attrs)
    }

    private fun setTag(attrs: AttributeSet?) {
        if (attrs != null) {
            val attributeArray =
                context.obtainStyledAttributes(attrs, R.styleable.maxTextSize)
            val maxTextSize = attributeArray.getDimension(0, 0f)
            // A missing or zero attribute gives 0f, so the size tag is left unset.
            if (maxTextSize > 0) {
                this.setTag(R.id.FONT_MAX_TEXT_SIZE, maxTextSize)
            }
            attributeArray.recycle()
        }
        this.setTag(R.id.FONT_TAG_ID, true)
    }

}
