/*
 * Connects a Flutter engine to home-screen widgets and notification commands through three method
 * channels registered on attach. The widget channel is handled here: it reports which widget kinds
 * have at least one placed instance, reloads widgets, stores or reads a JSON payload in private
 * shared preferences, and patches that payload from push data. The two notification channels go to
 * NotificationMethodHandler instances that receive this plugin plus 0 or 1. Slow work runs in
 * coroutines on Dispatchers.IO and replies on Dispatchers.Main. appContext is only set in
 * onAttachedToEngine, so no call may arrive before attach.
 */
package app.bridge

import android.appwidget.AppWidgetManager
import android.content.Context
import app.widget.HomeWidgetUpdater
import app.widget.WidgetKeys
import app.widget.WidgetReloader
import com.garvotro.yallashoot.widgets.WidgetRefreshWorker
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Bridges Flutter <-> Android home widgets and Live Match Notification commands.
 */
class NativeBridgePlugin : NotificationBridge(), FlutterPlugin, MethodCallHandler {
        /**
         * Like the other channel fields, this is assigned only in onAttachedToEngine, so
         * onDetachedFromEngine without a prior attach would throw
         * UninitializedPropertyAccessException.
         */
        private lateinit var channel: MethodChannel
        private lateinit var liveMatchChannel: MethodChannel
        private lateinit var muteMatchChannel: MethodChannel
        /**
         * Overrides the NotificationBridge property with the application context, which outlives
         * any single activity.
         */
        override lateinit var appContext: Context

        override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
                appContext = binding.applicationContext
                channel = MethodChannel(
                        binding.binaryMessenger,
                        "com.yalla_shoot.app/widgets",
                )
                channel.setMethodCallHandler(this)

                liveMatchChannel = MethodChannel(
                        binding.binaryMessenger,
                        "com.yalla_shoot.app/live_match_activity",
                )
                // Both notification handlers share this plugin instance and differ only in the
                // integer: 0 here, 1 for the mute channel.
                liveMatchChannel.setMethodCallHandler(NotificationMethodHandler(this, 0))

                muteMatchChannel = MethodChannel(
                        binding.binaryMessenger,
                        "com.yalla_shoot.app/mute_match_notification",
                )
                muteMatchChannel.setMethodCallHandler(NotificationMethodHandler(this, 1))
        }

        override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
                // Removing the handlers stops further calls from reaching this instance after
                // detach.
                channel.setMethodCallHandler(null)
                liveMatchChannel.setMethodCallHandler(null)
                muteMatchChannel.setMethodCallHandler(null)
        }

        // Widget channel: payload read/write and native reload trigger.
        override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
                when (call.method) {
                        "getInstalledKinds" -> {
                                CoroutineScope(Dispatchers.IO).launch {
                                        // A kind is kept only if AppWidgetManager returns at least
                                        // one widget id for its provider class, so the result is
                                        // an empty list when no widgets are placed.
                                        val kinds = WidgetKeys.allWidgetNames
                                                .filter { kind ->
                                                        AppWidgetManager.getInstance(appContext)
                                                                .getAppWidgetIds(
                                                                        WidgetKeys.providerClass(appContext, kind)
                                                                )
                                                                .isNotEmpty()
                                                }
                                        withContext(Dispatchers.Main) { result.success(kinds) }
                                }
                        }
                        "reloadWidgets" -> {
                                // If the argument is not a List, including when it is null, every
                                // kind is reloaded. The cast is unchecked, so element types are
                                // not verified.
                                @Suppress("UNCHECKED_CAST")
                                val kinds =
                                        call.arguments as? List<String> ?: WidgetKeys.allWidgetNames
                                CoroutineScope(Dispatchers.IO).launch {
                                        try {
                                                WidgetReloader.reloadAll(
                                                        appContext,
                                                        kinds,
                                                )
                                        } catch (e: Exception) {
                                        } finally {
                                                // Running in finally means the Dart call always
                                                // completes with null, whether or not reloadAll
                                                // throws.
                                                withContext(Dispatchers.Main) { result.success(null) }
                                        }
                                }
                        }
                        "savePayload" -> {
                                val json = call.arguments as? String
                                // A null, non-string, empty or whitespace-only payload is rejected
                                // with INVALID, and nothing is stored.
                                if (json == null || json.isBlank()) {
                                        result.error("INVALID", "payload required", null)
                                        return
                                }
                                // commit writes synchronously, so the payload is saved before the
                                // worker is enqueued and the refresh is triggered.
                                appContext
                                        .getSharedPreferences("yallashoot_home_widget", Context.MODE_PRIVATE)
                                        .edit()
                                        .putString("widget_payload", json)
                                        .commit()
                                WidgetRefreshWorker.enqueue(appContext)
                                WidgetReloader.triggerRefresh(appContext)
                                result.success(true)
                        }
                        "readPayload" -> {
                                val prefs = appContext.getSharedPreferences(
                                        "yallashoot_home_widget",
                                        Context.MODE_PRIVATE,
                                )
                                // Replies null when no payload has been saved yet.
                                result.success(prefs.getString("widget_payload", null))
                        }
                        "patchPayloadFromPush" -> {
                                @Suppress("UNCHECKED_CAST")
                                val data = call.arguments as? Map<String, String?>
                                CoroutineScope(Dispatchers.IO).launch {
                                        try {
                                                HomeWidgetUpdater.patchWidgetPayload(appContext, data)
                                        } catch (e: Exception) {
                                        } finally {
                                                // The reply is always null, so the Dart side cannot
                                                // tell whether the patch succeeded.
                                                withContext(Dispatchers.Main) { result.success(null) }
                                        }
                                }
                        }
                        else -> result.notImplemented()
                }
        }

}
