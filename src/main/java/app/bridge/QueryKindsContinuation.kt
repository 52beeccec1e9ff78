package app.bridge

import app.widget.WidgetReloader
import j7.q_2

fun queryKinds(plugin: NativeBridgePlugin, result: q_2) {
    val kinds = WidgetReloader.getInstalledWidgetNames(plugin.appContext)
    // Only null means failure; an empty list is still reported as success.
    if (kinds == null) {
        result.b("KINDS_QUERY_FAILED", "installed kinds query failed", null)
    } else {
        result.c(kinds)
    }
}
