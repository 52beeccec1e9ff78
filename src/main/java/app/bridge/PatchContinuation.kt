package app.bridge

import app.widget.HomeWidgetUpdater
import io.flutter.plugin.common.MethodChannel

/** Applies the patch to the widget payload and reports the outcome or a PATCH_FAILED error. */
suspend fun patchWidget(plugin: NativeBridgePlugin, patch: Map<String, Any?>, result: MethodChannel.Result) {
    try {
        // Whatever patchWidgetPayload returns is passed back as is; exceptions become
        // PATCH_FAILED.
        val patched = HomeWidgetUpdater.patchWidgetPayload(plugin.appContext, patch)
        result.success(patched)
    } catch (e: Exception) {
        result.error("PATCH_FAILED", e.message, null)
    }
}
