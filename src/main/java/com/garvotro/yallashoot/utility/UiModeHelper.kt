package com.garvotro.yallashoot.utility

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import com.garvotro.yallashoot.core.helper.SharedPreferencesHelper

/**
 * Day/night mode of the whole app, kept in the settings.
 */
class UiModeHelper(private val context: Context, private val preferences: SharedPreferencesHelper) {

    fun isDarkMode(): Boolean = preferences.isDarkModeEnabled()

    /**
     * Sets the night mode for every screen without recreating one; [save] also stores it as the
     * user's choice.
     */
    fun setDarkModeTransparently(dark: Boolean, save: Boolean) {
        AppCompatDelegate.setDefaultNightMode(
            if (dark) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        )
        if (save) {
            preferences.editor.putBoolean("darkMode", dark).commit()
        }
    }
}
