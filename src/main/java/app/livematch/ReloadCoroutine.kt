/*
 * Reloads the requested widget kinds through WidgetReloader and answers the Flutter call with
 * true, or with RELOAD_FAILED and the exception message if the reload throws.
 */
package app.livematch

import app.widget.WidgetReloader
import com.garvotro.yallashoot.MainActivity
import io.flutter.plugin.common.MethodChannel

class ReloadCoroutine(
    val activity: MainActivity,
    val kinds: List<String>,
    val result: MethodChannel.Result,
) {
    suspend operator fun invoke() {
        try {
            val context = activity.applicationContext
            // success(true) is sent only after reload returns without throwing.
            WidgetReloader.reload(context, kinds)
            result.success(true)
        } catch (e: Exception) {
            result.error("RELOAD_FAILED", e.message, null)
        }
    }
}
