/*
 * Mutes and un-mutes notifications per match and redraws a posted notification to match. The muted
 * match ids live as a JSON object under one key in the Flutter shared preferences file.
 * getMutedMatchIds parses that list, isMatchMuted checks it, and setMatchMuted rewrites it.
 * replaceMuteAction copies the content, flags, icons and style of an active notification into a
 * new builder on the same channel, or on "muted" when it has none. It attaches one toggle action
 * aimed at MuteMatchNotificationActionReceiver and reposts under the same tag and id, which
 * replaces the shown notification.
 */
package app.livematch

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Parcelable
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.core.graphics.drawable.toBitmap
import com.garvotro.yallashoot.MuteMatchNotificationActionReceiver
import org.json.JSONArray
import org.json.JSONObject

/**
 * Per-match notification muting: keeps the muted match ids in the Flutter shared
 * preferences and rebuilds active notifications with a mute / un-mute action.
 */
object MuteMatchNotifier {

    /**
     * Monitor that isMatchMuted holds while it reads the stored list.
     */
    private val lock = Any()

    fun isMatchMuted(context: Context, matchId: String): Boolean {
        // Ids are trimmed before lookup, so a blank id is never muted and is answered without
        // reading preferences.
        val key = matchId.trim()
        if (key.isEmpty()) return false
        synchronized(lock) {
            return getMutedMatchIds(context).contains(key)
        }
    }

    fun getMutedMatchIds(context: Context): List<String> {
        val prefs = context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
        // The Flutter shared_preferences plugin keeps its values in this file with a "flutter."
        // key prefix; a missing key means nothing is muted.
        val raw = prefs.getString("flutter.mutedNotificatoinMatchIds", null) ?: return emptyList()
        return try {
            val obj = JSONObject(raw)
            val arr = obj.optJSONArray("data") ?: return emptyList()
            val list = ArrayList<String>()
            for (i in 0 until arr.length()) {
                // JSON nulls come back as the text "null" and are dropped, so ["12", " 7 ", null]
                // yields ["12", "7"].
                val v = arr.opt(i)?.toString()?.trim().orEmpty()
                if (v.isNotEmpty() && v != "null") list.add(v)
            }
            list
        } catch (e: Exception) {
            Log.w("MuteMatchNotif", "failed to parse muted ids", e)
            emptyList()
        }
    }

    fun setMatchMuted(context: Context, matchId: String, muted: Boolean) {
        // Read, change and write happen as separate steps on a fresh copy of the list.
        val ids = getMutedMatchIds(context).toMutableList()
        if (muted) {
            if (!ids.contains(matchId)) {
                ids.add(matchId)
                // Only 50 ids are kept, and the oldest are dropped from the front: with 50 stored,
                // adding a 51st removes index 0.
                val maxLen = 50
                while (ids.size > maxLen) ids.removeAt(0)
            }
        } else {
            // Removes every copy of the id, not just the first.
            ids.removeAll { it == matchId }
        }
        val prefs = context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
        // Written in the same shape that getMutedMatchIds reads: a "data" array plus an explicit
        // null "expiredAt".
        val obj = JSONObject().apply {
            put("data", JSONArray(ids))
            put("expiredAt", JSONObject.NULL)
        }
        // commit writes synchronously and reports failure, which is only logged here.
        val ok = prefs.edit().putString("flutter.mutedNotificatoinMatchIds", obj.toString()).commit()
        if (!ok) Log.e("MuteMatchNotif", "failed to persist muted match ids")
    }

    /** Rebuilds the active notification [notificationId] with a single mute / un-mute action. */
    @SuppressLint("MissingPermission")
    fun replaceMuteAction(
        context: Context,
        notificationId: Int,
        matchId: String,
        payload: String,
        languageCode: String,
        muted: Boolean,
    ): Boolean {
        // Nothing is read or posted when the id, match id or payload is unusable, and false tells
        // the caller nothing changed.
        if (notificationId < 0 || matchId.isBlank() || payload.isBlank()) {
            Log.w("MuteMatchNotif", "replaceMuteAction ignored: invalid args")
            return false
        }
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Matches on id alone, taking the first active notification with that id; its tag is
        // reused when reposting.
        val sbn = nm.activeNotifications.firstOrNull { it.id == notificationId } ?: run {
            Log.w("MuteMatchNotif", "no active notification id=$notificationId")
            return false
        }
        val old = sbn.notification

        /* Keep the original channel when there is one, otherwise use "muted". */
        val originalChannelId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) old.channelId else null
        // Before Android O channelId is not read, so the name falls back to "muted", although a
        // channel is only created on O and later.
        val targetChannelId = if (originalChannelId.isNullOrBlank()) "muted" else originalChannelId
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // An existing channel is reused as is; only a missing one is created, at low
            // importance with no sound, lights or vibration.
            if (nm.getNotificationChannel(targetChannelId) == null) {
                val mc = NotificationChannel(
                    targetChannelId,
                    if (targetChannelId == "muted") "Muted" else targetChannelId,
                    NotificationManager.IMPORTANCE_LOW,
                ).apply {
                    description =
                        "Match notifications with sound turned off"
                    enableLights(false)
                    enableVibration(false)
                    setSound(null, null)
                }
                nm.createNotificationChannel(mc)
            }
        }

        val rawExtras = old.extras
        val title = rawExtras.getCharSequence(Notification.EXTRA_TITLE)
        val text = rawExtras.getCharSequence(Notification.EXTRA_TEXT)
        val bigBody = rawExtras.getCharSequence(Notification.EXTRA_BIG_TEXT)
        val subText = rawExtras.getCharSequence(Notification.EXTRA_SUB_TEXT)
        // Auto-cancel and ongoing come from the old flags so the replacement dismisses and pins
        // like the original.
        val autoCancel = (old.flags and Notification.FLAG_AUTO_CANCEL) != 0
        val ongoing = (old.flags and Notification.FLAG_ONGOING_EVENT) != 0

        val builder = NotificationCompat.Builder(context, targetChannelId)
        builder.setContentTitle(title)
        builder.setContentText(text)
        builder.setSubText(subText)
        builder.setAutoCancel(autoCancel)
        builder.setOngoing(ongoing)
        // Alert-once keeps the repost from sounding or vibrating again for this id.
        builder.setOnlyAlertOnce(true)
        builder.setContentIntent(old.contentIntent)
        builder.setDeleteIntent(old.deleteIntent)
        builder.setWhen(old.`when`)
        builder.setShowWhen(old.`when` != 0L)
        builder.setNumber(old.number)
        builder.setTicker(old.tickerText)
        @Suppress("DEPRECATION")
        if (muted) {
            // Muting lowers the priority and marks the notification silent regardless of what the
            // channel allows.
            builder.setPriority(NotificationCompat.PRIORITY_LOW)
            builder.setSilent(true)
        } else {
            // When un-muting, an old priority other than default or low (the muted one) is kept;
            // those are raised to high.
            builder.setPriority(
                old.priority.takeIf {
                    it != Notification.PRIORITY_DEFAULT && it != Notification.PRIORITY_LOW
                }
                    ?: NotificationCompat.PRIORITY_HIGH,
            )
        }
        // Custom LED settings are copied only when the old notification asked for lights.
        if ((old.flags and Notification.FLAG_SHOW_LIGHTS) != 0) {
            builder.setLights(old.ledARGB, old.ledOnMS, old.ledOffMS)
        }
        // Default sound, vibration and lights come back only when un-muting.
        if (old.defaults != 0 && !muted) {
            // setDefaults sets the defaults and, with DEFAULT_LIGHTS, FLAG_SHOW_LIGHTS too.
            builder.setDefaults(old.defaults)
        }
        // Before O, sound and vibration are set per notification; from O on, the channel decides
        // them.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && !muted) {
            @Suppress("DEPRECATION")
            builder.setSound(old.sound)
            @Suppress("DEPRECATION")
            builder.setVibrate(old.vibrate)
        }
        if (old.category != null) builder.setCategory(old.category)
        builder.setVisibility(old.visibility)
        if (old.color != Notification.COLOR_DEFAULT) builder.setColor(old.color)

        /* Small icon copy is best-effort; falls back to ic_notification or the app icon. */
        try {
            // createFromIcon can return null, and the !! then throws into the catch below, which
            // takes the fallback path.
            builder.setSmallIcon(IconCompat.createFromIcon(context, old.smallIcon)!!)
        } catch (e: Exception) {
            Log.w("MuteMatchNotif", "failed to copy small icon, using fallback", e)
            // Fallback to a safe icon
            val fallbackIcon = context.resources.getIdentifier(
                "ic_notification", "drawable", context.packageName
            )
            // getIdentifier returns 0 when no drawable of that name exists.
            if (fallbackIcon != 0) {
                builder.setSmallIcon(fallbackIcon)
            } else {
                // Last resort: use app launcher icon
                builder.setSmallIcon(context.applicationInfo.icon)
            }
        }

        try {
            // The large icon is loaded as a drawable and turned into a bitmap; on failure the
            // notification is posted without it.
            old.getLargeIcon()?.let { li -> builder.setLargeIcon(li.loadDrawable(context)?.toBitmap()) }
        } catch (e: Exception) {
            Log.w("MuteMatchNotif", "failed to copy large icon", e)
        }

        builder.setGroup(old.group)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setGroupAlertBehavior(old.groupAlertBehavior)
        }

        // Big text is preferred, then a big picture from the old extras, and otherwise no style is
        // set.
        if (bigBody != null) {
            builder.setStyle(
                NotificationCompat.BigTextStyle().apply<NotificationCompat.BigTextStyle> {
                    bigText(bigBody)
                    title?.let { setBigContentTitle(it) }
                },
            )
        } else {
            // From Android 13 the typed getParcelable overload is used; both paths keep the value
            // only when it is a Bitmap.
            val pic: Bitmap? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                rawExtras.getParcelable(
                    Notification.EXTRA_PICTURE,
                    Parcelable::class.java,
                ) as? Bitmap
            } else {
                @Suppress("DEPRECATION")
                rawExtras.getParcelable<Parcelable>(Notification.EXTRA_PICTURE) as? Bitmap
            }
            if (pic != null) {
                builder.setStyle(
                    NotificationCompat.BigPictureStyle().bigPicture(pic).apply<NotificationCompat.BigPictureStyle> {
                        title?.let { setBigContentTitle(it) }
                        setSummaryText(null)
                    },
                )
            }
        }

        // An explicit intent limited to this package; its extras carry what the receiver needs to
        // flip the state and call back here.
        val receiverIntent = Intent(context, MuteMatchNotificationActionReceiver::class.java).apply {
            action = "com.garvotro.yallashoot.MUTE_MATCH_NOTIFICATION_TOGGLE"
            setPackage(context.packageName)
            putExtra("notification_id", notificationId)
            putExtra("match_id", matchId.trim())
            putExtra("payload", payload)
            putExtra(
                "language_code",
                languageCode.ifBlank { "en" },
            )
        }
        // Update-current replaces the extras of an existing matching PendingIntent; the immutable
        // flag keeps others from filling it in.
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        // The label offers the opposite of the current state: a muted match gets an un-mute
        // action.
        val muteTitle = if (muted) {
            when (languageCode) {
                "ar" -> "إلغاء كتم إشعارات هذه المباراة"
                "fr" -> "Réactiver les notifications pour ce match"
                "es" -> "Activar notificaciones para este partido"
                else -> "Un-mute notifications for this match"
            }
        } else {
            when (languageCode) {
                "ar" -> "كتم إشعارات هذه المباراة"
                "fr" -> "Désactiver les notifications pour ce match"
                "es" -> "Silenciar notificaciones para este partido"
                else -> "Mute notifications for this match"
            }
        }
        // The notification id is the request code, so each notification gets its own PendingIntent
        // instead of sharing one whose extras later calls would overwrite.
        val pi = PendingIntent.getBroadcast(
            context,
            notificationId,
            receiverIntent,
            flags,
        )
        // The action has no icon, opens no UI and declares mute or un-mute as its semantic action.
        val action = with(
            NotificationCompat.Action.Builder(null as IconCompat?, muteTitle, pi),
        ) {
            setShowsUserInterface(false)
            setSemanticAction(
                if (muted) {
                    NotificationCompat.Action.SEMANTIC_ACTION_UNMUTE
                } else {
                    NotificationCompat.Action.SEMANTIC_ACTION_MUTE
                },
            )
            build()
        }
        // The builder's action list ends up holding exactly the one toggle action.
        @Suppress("DEPRECATION")
        builder.mActions.clear()
        @Suppress("DEPRECATION")
        builder.mActions.add(action)

        return try {
            // Reposting under the same tag and id replaces the visible notification; an empty tag
            // is posted as null.
            val tag = sbn.tag
            if (!tag.isNullOrEmpty()) {
                NotificationManagerCompat.from(context).notify(tag, notificationId, builder.build())
            } else {
                NotificationManagerCompat.from(context).notify(null, notificationId, builder.build())
            }
            true
        } catch (e: SecurityException) {
            Log.e("MuteMatchNotif", "notify blocked (missing POST_NOTIFICATIONS?)", e)
            false
        } catch (e: Exception) {
            Log.e("MuteMatchNotif", "notify failed", e)
            false
        }
    }
}
