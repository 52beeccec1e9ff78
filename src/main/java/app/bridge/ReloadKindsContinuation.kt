package app.bridge

import app.widget.WidgetReloader
import j7.q_2

/** Reloads the given widget kinds and reports success or a RELOAD_FAILED error. */
suspend fun reloadKinds(plugin: NativeBridgePlugin, kinds: List<String>, result: q_2) {
    // Success always reports true; any exception becomes RELOAD_FAILED with its message.
    try {
        WidgetReloader.reloadAll(plugin.appContext, kinds)
        result.c(true)
    } catch (e: Exception) {
        result.b("RELOAD_FAILED", e.message, null)
    }
}
