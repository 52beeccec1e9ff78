package com.garvotro.yallashoot.utility

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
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

    /** Whether the app shows Arabic (right to left). */
    fun isArabic(): Boolean = getLanguage() == DEFAULT_LANGUAGE

    /**
     * Whether screens offer the drawer's menu button: once the first start's setup (tutorial,
     * favourites) is over.
     */
    fun isMenuEnabled(): Boolean = !preferences.sharedPreferences.getBoolean("firstTime14", true)

    /** Lays [view] out right to left for Arabic, left to right otherwise. */
    fun applyLayoutDirection(view: View) {
        view.layoutDirection = if (isArabic()) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
    }

    /** Gives [activity]'s resources the app's language. */
    fun applyLocale(activity: Activity) {
        val locale = Locale(getLanguage())
        Locale.setDefault(locale)
        val resources = activity.resources
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        config.setLayoutDirection(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    /** The clock pattern of match times: "HH:mm", or "hh:mm a" unless the 24-hour clock is set. */
    fun getTimeFormat(): String = if (preferences.is24HourFormat()) "HH:mm" else "hh:mm a"

    /** The pattern of match dates: day name, day and month in the app's language. */
    fun getDateFormat(): String = "EEEE d MMMM"

    companion object {
        const val DEFAULT_LANGUAGE = "ar"
    }

    /** Stores [language] ("ar", "en") as the app's language; screens made after it use it. */
    fun setLanguage(language: String) {
        preferences.editor.putString("language", language).commit()
    }

    /** Whether the device has a network that reaches the internet now. */
    fun isConnected(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
