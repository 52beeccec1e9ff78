package com.garvotro.yallashoot.utility

import com.garvotro.yallashoot.core.helper.SharedPreferencesHelper
import java.util.TimeZone
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The time zone the match times are shown in: the user's choice, or else the device's.
 */
@Singleton
class TimeZoneHelper @Inject constructor(private val preferences: SharedPreferencesHelper) {

    /** The device's UTC offset now, in hours (e.g. 3.0, 5.5). */
    fun deviceTimeZoneOffset(): Float {
        val zone = TimeZone.getDefault()
        return zone.getOffset(System.currentTimeMillis()) / 3_600_000f
    }

    /**
     * Stores [zoneId] (the device's zone when null) with its offset as the zone in use;
     * [selectedByUser] also records it as the user's own choice, which the time-zone check then
     * leaves alone.
     */
    fun updateTimeZone(zoneId: String?, selectedByUser: Boolean) {
        val zone = if (zoneId == null) TimeZone.getDefault() else TimeZone.getTimeZone(zoneId)
        preferences.editor.putString("timeZoneName", zone.id)
        preferences.editor.putFloat("timeZoneOffset", zone.getOffset(System.currentTimeMillis()) / 3_600_000f)
        if (selectedByUser) {
            preferences.editor.putString("selectedTimeZone", zone.id)
        }
        preferences.editor.commit()
    }

    /** Called once the first-run time-zone lookup is done. */
    fun onFirstTimeZone(offset: Float) {
        preferences.editor.putFloat("timeZoneOffset", offset)
        preferences.editor.putBoolean("firstTimezone", false)
        preferences.editor.commit()
    }
}
