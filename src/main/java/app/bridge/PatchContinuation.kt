package app.bridge

import app.widget.HomeWidgetUpdater
import j7.q_2

/** Applies the patch to the widget payload and reports the outcome or a PATCH_FAILED error. */
suspend fun patchWidget(plugin: NativeBridgePlugin, patch: Map<String, Any?>, result: q_2) {
    try {
        // Whatever patchWidgetPayload returns is passed back as is; exceptions become
        // PATCH_FAILED.
        val patched = HomeWidgetUpdater.patchWidgetPayload(plugin.appContext, patch)
        result.c(patched)
    } catch (e: Exception) {
        result.b("PATCH_FAILED", e.message, null)
    }
}
