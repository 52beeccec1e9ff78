package app.bridge

import android.app.Notification
import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import app.widget.WidgetKeys
import app.widget.WidgetReloader
import com.garvotro.yallashoot.widgets.WidgetRefreshWorker
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Bridges Flutter <-> Android home widgets and Live Match Notification commands.
 */
class NativeBridgePlugin : FlutterPlugin, MethodCallHandler {
        private lateinit var channel: MethodChannel
        private lateinit var liveMatchChannel: MethodChannel
        private lateinit var muteMatchChannel: MethodChannel
        private lateinit var appContext: Context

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
                liveMatchChannel.setMethodCallHandler(NotificationMethodHandler(this, 0))

                muteMatchChannel = MethodChannel(
                        binding.binaryMessenger,
                        "com.yalla_shoot.app/mute_match_notification",
                )
                muteMatchChannel.setMethodCallHandler(NotificationMethodHandler(this, 1))
        }

        /**
         * Relies on onAttachedToEngine having run first; otherwise the lateinit channels throw on
         * access.
         */
        override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
                channel.setMethodCallHandler(null)
                liveMatchChannel.setMethodCallHandler(null)
                muteMatchChannel.setMethodCallHandler(null)
        }

        // Widget channel: payload read/write and native reload trigger.
        override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
                when (call.method) {
                        "getInstalledKinds" -> {
                                // A kind is reported only if at least one widget of its provider
                                // is currently placed.
                                CoroutineScope(Dispatchers.IO).launch {
                                        val kinds = WidgetKeys.getAllWidgetNames()
                                                .filter { kind ->
                                                        AppWidgetManager.getInstance(appContext)
                                                                .getAppWidgetIds(
                                                                        WidgetKeys.providerClass(appContext, kind)
                                                                )
                                                                .isNotEmpty()
                                                }
                                        result.success(kinds)
                                }
                        }
                        "reloadWidgets" -> {
                                // A missing or non-list argument falls back to reloading every
                                // known widget kind.
                                @Suppress("UNCHECKED_CAST")
                                val kinds =
                                        call.arguments as? List<String> ?: WidgetKeys.getAllWidgetNames()
                                CoroutineScope(Dispatchers.IO).launch {
                                        try {
                                                WidgetReloader.reloadWidgetsNow(
                                                        appContext,
                                                        kinds,
                                                )
                                        } finally {
                                                // The reply is sent even when the reload throws, so
                                                // the Dart future always completes with null,
                                                // whether or not the reload succeeded.
                                                withContext(Dispatchers.Main) { result.success(null) }
                                        }
                                }
                        }
                        "savePayload" -> {
                                val json = call.arguments as? String
                                // Null or blank payloads are rejected, so the stored payload is
                                // never replaced with an empty string.
                                if (json == null || json.isBlank()) {
                                        result.error("INVALID", "payload required", null)
                                        return
                                }
                                // commit() writes synchronously, so the payload is stored before
                                // the worker is enqueued and the refresh is triggered.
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
                                // Returns null when no payload has been saved yet.
                                result.success(prefs.getString("widget_payload", null))
                        }
                        "patchPayloadFromPush" -> {
                                @Suppress("UNCHECKED_CAST")
                                val data = call.arguments as? Map<String, String?>
                                CoroutineScope(Dispatchers.IO).launch {
                                        try {
                                                PayloadMerger.applyPush(appContext, data)
                                        } finally {
                                                // As with reloadWidgets, the caller receives null
                                                // whether or not the merge succeeded.
                                                withContext(Dispatchers.Main) { result.success(null) }
                                        }
                                }
                        }
                        else -> result.notImplemented()
                }
        }

        companion object {
                /**
                 * Reports notification capability to Flutter as a map with apiLevel,
                 * notificationsEnabled, canPostPromoted, isSamsung and statusBarChipAvailable.
                 */
                fun getNotificationStatus(context: Context): Map<String, Any> {
                        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        val apiLevel = Build.VERSION.SDK_INT
                        val notificationsEnabled = manager.areNotificationsEnabled()
                        // canPostPromotedNotifications exists only from BAKLAVA, so older devices
                        // always report false, and the status bar chip is then never available.
                        val canPostPromoted = if (apiLevel >= Build.VERSION_CODES.BAKLAVA) {
                                manager.canPostPromotedNotifications()
                        } else {
                                false
                        }
                        // Null manufacturer or brand becomes an empty string; a match in either
                        // one marks the device as Samsung.
                        val manufacturer = (Build.MANUFACTURER ?: "").lowercase()
                        val brand = (Build.BRAND ?: "").lowercase()
                        val isSamsung = manufacturer.contains("samsung") || brand.contains("samsung")

                        val prefs = context.getSharedPreferences(
                                "live_match_activity_prefs",
                                Context.MODE_PRIVATE,
                        )
                        val chipPromotedConfirmed = prefs.getBoolean(
                                "chip_promoted_confirmed",
                                false,
                        )

                        // Determine if active match notifications are actually promoted
                        val activeMatchIds = context
                                .getSharedPreferences(
                                        "live_match_activity_prefs",
                                        Context.MODE_PRIVATE,
                                )
                                .getStringSet("active_match_ids", emptySet())
                                ?: emptySet()
                        // Stored ids that don't parse as integers are dropped, since notification
                        // ids are compared as Int.
                        val activeMatchIntIds = activeMatchIds.mapNotNull { it.toIntOrNull() }.toSet()
                        
                        // The system's active notifications are queried only when at least one
                        // match id is stored.
                        val activeNotifications = if (activeMatchIntIds.isNotEmpty()) {
                                try {
                                        manager.activeNotifications
                                                .filter {
                                                        it.packageName == context.packageName &&
                                                                it.id in activeMatchIntIds
                                                }
                                } catch (e: SecurityException) {
                                        emptyList()
                                }
                        } else {
                                emptyList()
                        }

                        val anyPromoted = activeNotifications.any { sbn ->
                                val notif = sbn.notification
                                val flagPromoted = try {
                                        Notification::class.java.getField("FLAG_PROMOTED_ONGOING").getInt(null)
                                } catch (t: Throwable) {
                                        // If the field lookup fails, the fixed flag value is used
                                        // only on BAKLAVA or later; below that the flag is null
                                        // and no notification counts as promoted.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.BAKLAVA) 0x00040000 else null
                                }
                                // A notification counts as promoted only when that flag bit is set
                                // in its flags.
                                flagPromoted != null && (notif.flags and flagPromoted) != 0
                        }

                        val statusBarChipAvailable = apiLevel >= Build.VERSION_CODES.BAKLAVA &&
                                canPostPromoted &&
                                (!isSamsung || anyPromoted || (activeNotifications.isEmpty() && chipPromotedConfirmed)) // Samsung: needs a promoted notification, or a prior confirmation while none is active

                        return mapOf(
                                "apiLevel" to apiLevel,
                                "notificationsEnabled" to notificationsEnabled,
                                "canPostPromoted" to canPostPromoted,
                                "isSamsung" to isSamsung,
                                "statusBarChipAvailable" to statusBarChipAvailable,
                        )
                }

                /**
                 * FLAG_ACTIVITY_NEW_TASK is required because the context may not be an Activity.
                 */
                fun openAppNotificationSettings(context: Context) {
                        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                                putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        context.startActivity(intent)
                }
        }

        internal fun sendMuteMatchBroadcast(data: Map<*, *>) {
                // The explicit class name and package mean only the receiver inside this app gets
                // the broadcast.
                val intent = Intent("com.garvotro.yallashoot.MUTE_MATCH_NOTIFICATION_ATTACH").apply {
                        setClassName(appContext.packageName, "com.garvotro.yallashoot.MuteMatchNotificationActionReceiver")
                        setPackage(appContext.packageName)
                }

                // Entries with a null key or null value are skipped, not sent as empty extras.
                for ((key, value) in data) {
                        val k = key?.toString() ?: continue
                        val v = value ?: continue
                        when (v) {
                                is String -> intent.putExtra(k, v)
                                is Boolean -> intent.putExtra(k, v)
                                is Int -> intent.putExtra(k, v)
                                is Long -> intent.putExtra(k, v.toInt())
                                is Double -> intent.putExtra(k, v.toInt())
                                is Float -> intent.putExtra(k, v.toInt())
                                is Number -> intent.putExtra(k, v.toInt())
                                is Map<*, *> -> intent.putExtra(k, v.toSerializableMap())
                                is List<*> -> intent.putExtra(k, v.toSerializableList())
                                else -> intent.putExtra(k, v.toString())
                        }
                }
                appContext.sendBroadcast(intent)
        }

        /**
         * Null items are kept in place, so the list keeps its length and order.
         */
        private fun List<*>.toSerializableList(): ArrayList<Serializable?> =
                ArrayList<Serializable?>(size).apply {
                        for (item in this@toSerializableList) {
                                add(item.toSerializableValue())
                        }
                }

        private fun Map<*, *>.toSerializableMap(): HashMap<String, Serializable?> =
                HashMap<String, Serializable?>(size).apply {
                        for ((key, value) in this@toSerializableMap) {
                                // Null keys are dropped, and other keys become their string form,
                                // so keys 1 and "1" collapse into one entry.
                                val mapKey = key?.toString() ?: continue
                                put(mapKey, value.toSerializableValue())
                        }
                }

        /**
         * Uses the same narrowing as the top-level extras, and anything unrecognised is sent as
         * its toString() text.
         */
        private fun Any?.toSerializableValue(): Serializable? =
                when (this) {
                        null -> null
                        is String -> this
                        is Boolean -> this
                        is Int -> this
                        is Long -> this.toInt()
                        is Double -> this.toInt()
                        is Float -> this.toInt()
                        is Number -> this.toInt()
                        is Map<*, *> -> this.toSerializableMap()
                        is List<*> -> this.toSerializableList()
                        else -> this.toString()
                }
}
