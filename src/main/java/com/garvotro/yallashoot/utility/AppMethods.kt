package com.garvotro.yallashoot.utility

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.DisplayMetrics
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.BaseAdapter
import android.widget.Spinner
import com.garvotro.yallashoot.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.random.Random
import timber.log.Timber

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

    /** [dateTime] (match time format) moved on by [minutes]; unreadable input comes back as is. */
    fun addMinutes(dateTime: String, minutes: Int): String {
        val date = try {
            dateTimeFormat().parse(dateTime)
        } catch (e: ParseException) {
            null
        } ?: return dateTime
        return dateTimeFormat().format(Date(date.time + minutes * 60_000L))
    }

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

    /**
     * A match date (yyyy-MM-dd) in [dateFormat], in the app's language. On the match screen
     * ([isMatchTab]) today and tomorrow are named instead.
     */
    @Throws(ParseException::class)
    fun formatMatchDate(date: String, dateFormat: String, isMatchTab: Boolean): String {
        val day = SimpleDateFormat(DATE_FORMAT, Locale.US).parse(date) ?: throw ParseException(date, 0)
        if (isMatchTab) {
            val calendar = Calendar.getInstance()
            if (date == currentDate()) return context.getString(R.string.today)
            calendar.add(Calendar.DAY_OF_YEAR, 1)
            if (date == SimpleDateFormat(DATE_FORMAT, Locale.US).format(calendar.time)) return context.getString(R.string.tomorrow)
        }
        return SimpleDateFormat(dateFormat, Locale.getDefault()).format(day)
    }

    /** Opens [body] when it is a link, else offers it to the apps that send text. */
    fun sendMessage(body: String) {
        val intent = if (body.startsWith("http://") || body.startsWith("https://")) {
            Intent(Intent.ACTION_VIEW, Uri.parse(body))
        } else {
            Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, body), null)
        }
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    companion object {
        const val DATE_FORMAT = "yyyy-MM-dd"
        const val DATE_TIME_FORMAT = "yyyy-MM-dd hh:mma"
        const val NEVER_MINUTES = 1_000_000_000L
        private const val CHARACTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
    }

    /** Today as dd/MM/yyyy, the date the home screen shows and sends. */
    fun getTodayDate(): String = SimpleDateFormat("dd/MM/yyyy", Locale.US).format(Date())

    /** Opens [url] in the app that shows web links. */
    fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Timber.d("No app opens %s", url)
        }
    }

    /** Hides the soft keyboard that [view] (a field of [activity]) shows. */
    fun hideKeyboard(activity: Activity, view: View) {
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** The height of [activity]'s screen, in pixels. */
    fun getScreenHeight(activity: Activity?): Int {
        val metrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics) ?: return context.resources.displayMetrics.heightPixels
        return metrics.heightPixels
    }

    /** Redraws [spinner]'s rows after a pick, so its list marks the entry now selected. */
    fun updateSpinner(spinner: Spinner) {
        (spinner.adapter as? BaseAdapter)?.notifyDataSetChanged()
    }
}
