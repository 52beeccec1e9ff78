package app.bridge

import app.widget.WidgetReloader
import io.flutter.plugin.common.MethodChannel

/** Reloads the given widget kinds and reports success or a RELOAD_FAILED error. */
suspend fun reloadKinds(plugin: NativeBridgePlugin, kinds: List<String>, result: MethodChannel.Result) {
    // Success always reports true; any exception becomes RELOAD_FAILED with its message.
    try {
        WidgetReloader.reloadAll(plugin.appContext, kinds)
        result.success(true)
    } catch (e: Exception) {
        result.error("RELOAD_FAILED", e.message, null)
    }
}
