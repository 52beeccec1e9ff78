/*
 * Reports installed widget names from WidgetReloader to Flutter, or KINDS_QUERY_FAILED when the
 * lookup returns null.
 */
package app.bridge

import app.widget.WidgetReloader
import io.flutter.plugin.common.MethodChannel

fun queryKinds(plugin: NativeBridgePlugin, result: MethodChannel.Result) {
    val kinds = WidgetReloader.getInstalledWidgetNames(plugin.appContext)
    if (kinds == null) {
        result.error("KINDS_QUERY_FAILED", "installed kinds query failed", null)
    } else {
        result.success(kinds)
    }
}
