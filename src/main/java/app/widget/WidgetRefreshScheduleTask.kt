/*
 * Schedules a widget refresh with the names of the installed widgets, but only for the current
 * schedule generation; failures are logged and swallowed.
 */
package app.widget

import android.content.Context
import android.util.Log
import com.garvotro.yallashoot.widgets.WidgetRefreshWorker

class WidgetRefreshScheduleTask(private val requestId: Int, private val context: Context) {
    suspend operator fun invoke() {
        try {
            // Installed names are read before taking scheduleLock, so only the generation check
            // and the scheduling run under the lock.
            val widgetNames = WidgetReloader.getInstalledWidgetNames(context)
            synchronized(WidgetRefreshWorker.scheduleLock) {
                // Only the most recent schedule request may reschedule the refresh.
                if (requestId != WidgetRefreshWorker.scheduleGeneration.get()) return
                WidgetReloader.scheduleRefresh(context, data = widgetNames)
            }
        } catch (e: Exception) {
            Log.e("DemoWidgetWorker", "Widget refresh schedule failed", e)
        }
    }
}
