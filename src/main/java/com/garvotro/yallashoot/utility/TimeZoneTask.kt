package com.garvotro.yallashoot.utility

import android.os.AsyncTask
import java.util.TimeZone

/**
 * First-run lookup of the device's UTC offset (hours), off the main thread, then [callback].
 */
@Suppress("DEPRECATION")
class TimeZoneTask(private val callback: TimeZoneCallback) : AsyncTask<Void, Void, Float>() {

    override fun doInBackground(vararg params: Void?): Float =
        TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3_600_000f

    override fun onPostExecute(result: Float) {
        callback.onTimeZoneFound(result)
    }
}
