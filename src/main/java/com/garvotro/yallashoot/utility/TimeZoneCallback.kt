package com.garvotro.yallashoot.utility

/**
 * Hands the first-run time-zone lookup's result to [timeZoneHelper].
 */
class TimeZoneCallback(private val timeZoneHelper: TimeZoneHelper) {

    fun onTimeZoneFound(offset: Float) {
        timeZoneHelper.onFirstTimeZone(offset)
    }
}
