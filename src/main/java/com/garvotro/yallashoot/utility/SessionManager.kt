package com.garvotro.yallashoot.utility

import android.content.Context
import android.content.res.Configuration
import com.garvotro.yallashoot.core.helper.SharedPreferencesHelper
import java.util.Locale

/**
 * The app's language: Arabic unless the user chose another, applied to the contexts it wraps.
 */
class SessionManager(private val context: Context, private val preferences: SharedPreferencesHelper) {

    fun getLanguage(): String = preferences.sharedPreferences.getString("language", DEFAULT_LANGUAGE) ?: DEFAULT_LANGUAGE

    /** [base] with the app's language as its locale and layout direction. */
    fun wrapContext(base: Context): Context {
        val locale = Locale(getLanguage())
        Locale.setDefault(locale)
        val config = Configuration(base.resources.configuration)
        config.setLocale(locale)
        config.setLayoutDirection(locale)
        return base.createConfigurationContext(config)
    }

    companion object {
        const val DEFAULT_LANGUAGE = "ar"
    }
}
