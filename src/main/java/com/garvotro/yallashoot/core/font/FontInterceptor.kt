package com.garvotro.yallashoot.core.font

import android.util.TypedValue
import android.widget.TextView
import com.garvotro.yallashoot.R
import com.garvotro.yallashoot.core.helper.SharedPreferencesHelper
import com.garvotro.yallashoot.utility.AppMethods
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.InflateResult
import io.github.inflationx.viewpump.Interceptor

/**
 * Calligraphy's fonts, then the user's text size (the "fontScale" setting) on every inflated text
 * view, except the static-size ones (tagged FONT_TAG_ID), which keep their size whatever the
 * system font scale, up to their FONT_MAX_TEXT_SIZE.
 */
class FontInterceptor(
    config: CalligraphyConfig,
    private val methods: AppMethods,
    private val preferences: SharedPreferencesHelper
) : Interceptor {

    private val calligraphy = CalligraphyInterceptor(config)

    override fun intercept(chain: Interceptor.Chain): InflateResult {
        val result = calligraphy.intercept(chain)
        val view = result.view as? TextView ?: return result
        var size = view.textSize
        if (view.getTag(R.id.FONT_TAG_ID) == true) {
            size /= view.resources.configuration.fontScale
            val max = view.getTag(R.id.FONT_MAX_TEXT_SIZE) as? Float
            if (max != null && size > max) size = max
        } else {
            size *= preferences.sharedPreferences.getFloat("fontScale", 1f)
        }
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        return result
    }
}
