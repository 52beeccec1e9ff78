package com.garvotro.yallashoot.core.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.garvotro.yallashoot.R
import com.garvotro.yallashoot.core.helper.SharedPreferencesHelper
import javax.inject.Inject

/**
 * Posts the app's notifications; a tap opens [intent] (the main screen) with the extras given.
 */
class NotificationHelper @Inject constructor(
    @JvmField val context: Context,
    @JvmField val sharedPreferencesHelper: SharedPreferencesHelper
) {
    /** What a tap opens; the extras of each notification are added to it. */
    @JvmField
    var intent: Intent? = null

    fun areNotificationsEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

    /**
     * Posts [title]/[notificationBody] on [channelId] under id [random] (tag: the match [liveId]);
     * [notificationSound] names a raw sound (or is its URI), empty for the default. [permanent]
     * makes it ongoing, [autoCancel] removes it on tap and [highPriority] makes it heads-up.
     */
    fun showNotification(
        title: String,
        notificationBody: String,
        extras: Bundle,
        notificationSound: String?,
        channelId: String,
        permanent: Boolean,
        random: Int,
        autoCancel: Boolean = true,
        liveId: Int,
        highPriority: Boolean = true
    ) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val sound = soundUri(notificationSound)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(channelId) == null) {
            val channel = NotificationChannel(
                channelId, channelId,
                if (highPriority) NotificationManager.IMPORTANCE_HIGH else NotificationManager.IMPORTANCE_DEFAULT
            )
            if (sound != null) {
                channel.setSound(sound, AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build())
            }
            manager.createNotificationChannel(channel)
        }
        val tap = Intent(intent ?: context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent())
            .putExtras(extras)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val pendingIntent = PendingIntent.getActivity(
            context, random, tap, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(notificationBody)
            .setStyle(NotificationCompat.BigTextStyle().bigText(notificationBody))
            .setContentIntent(pendingIntent)
            .setAutoCancel(autoCancel)
            .setOngoing(permanent)
            .setPriority(if (highPriority) NotificationCompat.PRIORITY_HIGH else NotificationCompat.PRIORITY_DEFAULT)
        if (sound != null) {
            builder.setSound(sound)
        }
        manager.notify(liveId.toString(), random, builder.build())
    }

    private fun soundUri(name: String?): Uri? {
        if (name.isNullOrEmpty()) return null
        if (name.contains("://")) return Uri.parse(name) // as the settings keep the app's sounds
        val id = context.resources.getIdentifier(name, "raw", context.packageName)
        return if (id == 0) null else Uri.parse("android.resource://${context.packageName}/$id")
    }
}
