/*
 * Routes Flutter method-channel calls to one of two command sets, chosen by the constructor's kind
 * value, and answers each call through its MethodChannel.Result. For kind 0, eight calls answer
 * with fixed values. getStatus reads from NotificationBridge, and the three settings calls launch
 * system screens through the plugin's appContext, with fallbacks. For other kinds, only
 * attachMuteNotificationAction is recognized: it checks its arguments, then forwards them to the
 * plugin's mute broadcast. Unknown methods get notImplemented, and an exception becomes an error
 * whose code depends on the kind.
 */
package app.bridge

import android.content.Intent
import android.os.Build
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * Handles the live match activity channel (kind 0) and the mute match notification
 * channel (any other kind).
 */
class NotificationMethodHandler(
    private val plugin: NotificationBridge,
    private val kind: Int
) : MethodChannel.MethodCallHandler {

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        if (kind == 0) {
            // Any exception, including a missing app context, is reported back as an error.
            try {
                // isSupported, isShowing and canPost always answer false, and startOrUpdate
                // reports nothing posted or sounding; the stop and cancel calls succeed with null
                // without further work in this handler.
                when (call.method) {
                    "isSupported" -> result.success(false)
                    "startOrUpdate" -> result.success(mapOf("posted" to false, "sounding" to false))
                    "stopNonImportant" -> result.success(null)
                    "stopAll" -> result.success(null)
                    "stop" -> result.success(null)
                    "cancel" -> result.success(null)
                    "getStatus" -> result.success(NotificationBridge.getNotificationStatus(plugin.appContext))
                    "isShowing" -> result.success(false)
                    "openPromotedNotificationSettings" -> {
                        val context = plugin.appContext
                        // Below SDK 36 the general app notification settings open directly; from
                        // 36 on the promotion settings screen is tried first.
                        if (Build.VERSION.SDK_INT < 36) {
                            NotificationBridge.openAppNotificationSettings(context)
                        } else {
                            try {
                                val intent = Intent("android.settings.APP_NOTIFICATION_PROMOTION_SETTINGS")
                                intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                                // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started
                                // from the application context rather than from an activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                context.startActivity(intent)
                            } catch (e: Exception) {
                                // If the promotion screen cannot be started, the general app
                                // notification settings open instead; if that also throws, the
                                // outer catch reports the error.
                                NotificationBridge.openAppNotificationSettings(context)
                            }
                        }
                        // Answers true whichever screen was opened.
                        result.success(true)
                    }
                    "openDeveloperOptions" -> {
                        val context = plugin.appContext
                        // Stays true unless both the developer options launch and the main
                        // settings launch throw.
                        var opened = true
                        try {
                            val intent = Intent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS")
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(intent)
                        } catch (e: Exception) {
                            // Fall back to the main settings screen.
                            try {
                                val intent = Intent("android.settings.SETTINGS")
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                context.startActivity(intent)
                            } catch (ignored: Exception) {
                                opened = false
                            }
                        }
                        result.success(opened)
                    }
                    "canPost" -> result.success(false)
                    "openNotificationSettings" -> {
                        NotificationBridge.openAppNotificationSettings(plugin.appContext)
                        result.success(null)
                    }
                    else -> result.notImplemented()
                }
            } catch (e: Exception) {
                result.error("LIVE_MATCH_ACTIVITY_ERROR", e.message, null)
            }
        } else {
            try {
                @Suppress("UNCHECKED_CAST")
                val args = (call.arguments as? Map<String, Any?>) ?: emptyMap()
                when (call.method) {
                    "attachMuteNotificationAction" -> {
                        // Any Number is accepted, so Dart ints arriving as Int or Long both work;
                        // toInt truncates a fractional value.
                        val notificationId = (args["notification_id"] as? Number)?.toInt()
                        // match_id is trimmed, so a blank value is rejected, while payload is not
                        // trimmed.
                        val matchId = args["match_id"]?.toString()?.trim().orEmpty()
                        val payload = args["payload"]?.toString().orEmpty()
                        // An id of 0 passes and -1 fails; a missing or non-numeric id is null and
                        // also fails.
                        if (notificationId == null || notificationId < 0 || matchId.isEmpty() || payload.isEmpty()) {
                            result.error("INVALID_ARGS", "notification_id, match_id, and payload are required", null)
                        } else {
                            // The original argument map is forwarded, not the trimmed or converted
                            // values.
                            plugin.sendMuteMatchBroadcast(args)
                            result.success(null)
                        }
                    }
                    else -> result.notImplemented()
                }
            } catch (e: Exception) {
                result.error("MUTE_MATCH_NOTIFICATION_ERROR", e.message, null)
            }
        }
    }

}
