/*
 * Builds a map of notification capabilities for callers, opens this app's notification settings
 * screen, and turns mute-match data into a broadcast. getNotificationStatus combines
 * NotificationManager answers, build info and the live_match_activity_prefs preferences into
 * statusBarChipAvailable. The companion functions take a Context and need no instance.
 * sendMuteMatchBroadcast uses the subclass's appContext and copies map entries into intent extras,
 * with nested maps and lists passed through the private converters below.
 */
package app.bridge

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap

/**
 * The notification side of [NativeBridgePlugin], which [NotificationMethodHandler] serves its
 * live-match and mute channels with: the app context, the notification status and settings
 * screen, and the mute-action broadcast. It stands apart from the plugin's widget channel, so the
 * two notification channels need no home-widget classes.
 */
abstract class NotificationBridge {
        /**
         * Supplies the package name that targets the mute broadcast and is the context that sends
         * it.
         */
        abstract val appContext: Context

        companion object {
                fun getNotificationStatus(context: Context): Map<String, Any> {
                        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        val apiLevel = Build.VERSION.SDK_INT
                        val notificationsEnabled = manager.areNotificationsEnabled()
                        // canPostPromotedNotifications only exists from BAKLAVA, so older API
                        // levels report false.
                        val canPostPromoted = if (apiLevel >= Build.VERSION_CODES.BAKLAVA) {
                                manager.canPostPromotedNotifications()
                        } else {
                                false
                        }
                        val manufacturer = (Build.MANUFACTURER ?: "").lowercase()
                        val brand = (Build.BRAND ?: "").lowercase()
                        // Matches case-insensitively because both fields are lowercased first; a
                        // null field becomes empty and never matches.
                        val isSamsung = manufacturer.contains("samsung") || brand.contains("samsung")

                        val prefs = context.getSharedPreferences(
                                "live_match_activity_prefs",
                                Context.MODE_PRIVATE,
                        )
                        // This code only reads the flag, and it defaults to false when it was
                        // never written.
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
                        // Ids are stored as strings, and any entry that does not parse is dropped,
                        // so {"12","x"} becomes {12}.
                        val activeMatchIntIds = activeMatchIds.mapNotNull { it.toIntOrNull() }.toSet()
                        
                        // The system is only queried when match ids are stored; a
                        // SecurityException gives an empty list, so the status map is still
                        // returned.
                        val activeNotifications = if (activeMatchIntIds.isNotEmpty()) {
                                try {
                                        manager.activeNotifications
                                                .filter {
                                                        // Keeps only this package's notifications whose id
                                                        // is one of the stored match ids.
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
                                // The flag is looked up by reflection for each notification; if
                                // that fails, a fixed value is used on BAKLAVA and later, and null
                                // below it, which counts the notification as not promoted.
                                val flagPromoted = try {
                                        Notification::class.java.getField("FLAG_PROMOTED_ONGOING").getInt(null)
                                } catch (t: Throwable) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.BAKLAVA) 0x00040000 else null
                                }
                                // A notification counts as promoted when its flags share at least
                                // one bit with the flag value.
                                flagPromoted != null && (notif.flags and flagPromoted) != 0
                        }

                        // For example, a non-Samsung device on BAKLAVA that can post promoted
                        // notifications gets true. A Samsung device with one active match
                        // notification that is not promoted gets false, whatever the stored
                        // confirmation says.
                        val statusBarChipAvailable = apiLevel >= Build.VERSION_CODES.BAKLAVA &&
                                canPostPromoted &&
                                (!isSamsung || anyPromoted || (activeNotifications.isEmpty() && chipPromotedConfirmed)) // Samsung: needs a promoted notification, or a prior confirmation while none is active

                        // Callers receive these five keys; apiLevel is an Int and the other four
                        // are Booleans.
                        return mapOf(
                                "apiLevel" to apiLevel,
                                "notificationsEnabled" to notificationsEnabled,
                                "canPostPromoted" to canPostPromoted,
                                "isSamsung" to isSamsung,
                                "statusBarChipAvailable" to statusBarChipAvailable,
                        )
                }

                fun openAppNotificationSettings(context: Context) {
                        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                                putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                                // NEW_TASK is required because the context may not be an Activity.
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        context.startActivity(intent)
                }
        }

        internal fun sendMuteMatchBroadcast(data: Map<*, *>) {
                val intent = Intent("com.garvotro.yallashoot.MUTE_MATCH_NOTIFICATION_ATTACH").apply {
                        // The class name and package together make the broadcast explicit, so only
                        // this app's receiver gets it.
                        setClassName(appContext.packageName, "com.garvotro.yallashoot.MuteMatchNotificationActionReceiver")
                        setPackage(appContext.packageName)
                }

                for ((key, value) in data) {
                        // Entries with a null key or a null value are skipped rather than put as
                        // extras.
                        val k = key?.toString() ?: continue
                        val v = value ?: continue
                        // Int is checked before the general Number case. Long, Double and Float
                        // are truncated by toInt, so 2.7 becomes 2, and any other type is sent as
                        // its toString.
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
         * Converts each element with toSerializableValue and keeps the list's order.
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
                                // Keys are turned into strings, and a null key drops that entry.
                                val mapKey = key?.toString() ?: continue
                                put(mapKey, value.toSerializableValue())
                        }
                }

        /**
         * Uses the same type mapping as the broadcast loop, so nested values match top-level
         * extras. Unlike the top level, a null value is kept here.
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
                }}
