package com.garvotro.yallashoot.utility

import android.content.Context
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.random.Random

/**
 * Dates as the server writes them ("2026-12-16 08:30PM": live_date, live_h:live_m and live_pam)
 * and small utilities.
 */
@Singleton
class AppMethods @Inject constructor(private val context: Context) {

    private fun dateTimeFormat() = SimpleDateFormat(DATE_TIME_FORMAT, Locale.US)

    /** Today as yyyy-MM-dd. */
    fun currentDate(): String = SimpleDateFormat(DATE_FORMAT, Locale.US).format(Date())

    /** Now, in the match time format. */
    fun currentDateTime(): String = dateTimeFormat().format(Date())

    /**
     * Minutes from now until [timeStamp] (negative when it is past). A time that can't be read
     * counts as never, so it is farther than any check window.
     */
    fun minutesFromNow(timeStamp: String?): Long {
        val date = try {
            dateTimeFormat().parse(timeStamp ?: "")
        } catch (e: ParseException) {
            null
        } ?: return NEVER_MINUTES
        return (date.time - System.currentTimeMillis()) / 60_000L
    }

    /** This month as month_year, e.g. 12_2026: the suffix of the month's team topics. */
    fun getCurrentMonthIdYear(): String {
        val calendar = Calendar.getInstance()
        return "${calendar.get(Calendar.MONTH) + 1}_${calendar.get(Calendar.YEAR)}"
    }

    /** [length] random letters and digits. */
    fun getRandomString(length: Int): String =
        (1..length).map { CHARACTERS[Random.nextInt(CHARACTERS.length)] }.joinToString("")

    /**
     * A time-zone offset in hours as "GMT+3" or "GMT-4:30"; with a 24-hour [timeFormat] ("HH...")
     * the hours take two digits ("GMT+03:00").
     */
    fun formatGmtOffset(offsetHours: Float, timeFormat: String): String {
        val totalMinutes = Math.round(Math.abs(offsetHours) * 60)
        val sign = if (offsetHours < 0) "-" else "+"
        val hours = totalMinutes / 60
        val minutes = totalMinutes % 60
        return if (timeFormat.startsWith("HH")) {
            String.format(Locale.US, "GMT%s%02d:%02d", sign, hours, minutes)
        } else if (minutes == 0) {
            "GMT$sign$hours"
        } else {
            String.format(Locale.US, "GMT%s%d:%02d", sign, hours, minutes)
        }
    }

    companion object {
        const val DATE_FORMAT = "yyyy-MM-dd"
        const val DATE_TIME_FORMAT = "yyyy-MM-dd hh:mma"
        const val NEVER_MINUTES = 1_000_000_000L
        private const val CHARACTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
    }
}
