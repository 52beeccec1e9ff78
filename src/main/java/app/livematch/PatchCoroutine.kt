/*
 * Applies a map of patches to the home widget and reports the Boolean from HomeWidgetUpdater.patch
 * to Flutter. Any exception becomes a PATCH_FAILED error.
 */
package app.livematch

import app.widget.HomeWidgetUpdater
import com.garvotro.yallashoot.MainActivity
import io.flutter.plugin.common.MethodChannel

class PatchCoroutine(
    val activity: MainActivity,
    val patches: Map<String, Any?>,
    val result: MethodChannel.Result,
) {
    suspend operator fun invoke() {
        try {
            val context = activity.applicationContext
            val updated: Boolean = HomeWidgetUpdater.patch(context, patches)
            result.success(updated)
        } catch (e: Exception) {
            // If e.message is null, the error carries no message text.
            result.error("PATCH_FAILED", e.message, null)
        }
    }
}
