/*
 * Answers a Flutter method call with the list of installed widget kinds, or with a
 * KINDS_QUERY_FAILED error when the query returns null.
 */
package app.livematch

import app.widget.WidgetReloader
import com.garvotro.yallashoot.MainActivity
import io.flutter.plugin.common.MethodChannel

class InstalledKindsCoroutine(
    val activity: MainActivity,
    val result: MethodChannel.Result,
) {
    suspend operator fun invoke() {
        val context = activity.applicationContext
        val list = WidgetReloader.queryInstalledKinds(context)
        // Null is the only failure checked. No try block surrounds the query.
        if (list == null) {
            result.error("KINDS_QUERY_FAILED", "installed kinds query failed", null)
        } else {
            result.success(list)
        }
    }
}
