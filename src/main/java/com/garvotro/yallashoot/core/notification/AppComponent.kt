package com.garvotro.yallashoot.core.notification

import android.os.Bundle
import com.garvotro.yallashoot.core.helper.SharedPreferencesHelper
import com.garvotro.yallashoot.job.WorkManagerEnqueueHelper
import com.google.firebase.messaging.RemoteMessage
import org.json.JSONObject
import javax.inject.Inject

/**
 * What the push service needs, and the turning of a push's data into a notification whose tap
 * opens the destination MainActivity.handleIntentDestination reads (extra_destination_id 2 goal
 * comment, 3 match, 4 news, 5 settings, 6 video).
 */
class AppComponent @Inject constructor(
    @JvmField val notificationHelper: NotificationHelper,
    @JvmField val preferences: SharedPreferencesHelper,
    @JvmField val updater: WorkManagerEnqueueHelper
) {

    /**
     * Posts [message]'s title and body with its other data as the tap's extras (the numeric
     * extra_* keys as ints, as MainActivity reads them; news_id and the rest as text). A push
     * without a title, or with notifications off, posts nothing. A posted one is also kept for the
     * notification list (SharedPreferencesHelper.addNotification).
     */
    fun handleMessage(message: RemoteMessage) {
        val data = message.data
        val title = data["title"]
        if (title.isNullOrEmpty() || !preferences.isNotificationAllowed()) return
        val extras = Bundle()
        for ((key, value) in data) {
            if (key == "title" || key == "body") continue
            val number = if (key.startsWith("extra_")) value.toIntOrNull() else null
            if (number != null) extras.putInt(key, number) else extras.putString(key, value)
        }
        extras.putBoolean("extra_from_notification", true)
        val destination = extras.getInt("extra_destination_id", 1)
        val channel = CHANNELS[destination] ?: "general"
        notificationHelper.showNotification(
            title = title,
            notificationBody = data["body"] ?: "",
            extras = extras,
            notificationSound = preferences.sharedPreferences.getString("notificationSound$channel", ""),
            channelId = channel,
            permanent = false,
            random = preferences.getRandomNumber(),
            liveId = extras.getInt("extra_live_id", 0)
        )
        // kept for the notification list (NotificationActivity)
        val received = JSONObject().put("title", title).put("body", data["body"] ?: "")
        for (key in extras.keySet()) received.put(key, extras.get(key))
        preferences.addNotification(received.toString())
    }

    companion object {
        private val CHANNELS = mapOf(2 to "comments", 3 to "matches", 4 to "news", 5 to "nightMode", 6 to "videos")
    }
}
