/*
 * Thin static wrappers over Android notification, job, receiver and storage APIs, grouped so
 * callers never touch those calls directly. The channel id "live_match_activity" is shared by the
 * create, get, delete and builder methods, and "fcm_fallback_notification_channel" by the fallback
 * create and get methods, so changing one literal without the others breaks the lookups. The
 * channel mutators at the end only change the NotificationChannel object they are given;
 * registering that channel with NotificationManager is left to the caller.
 */
package app.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.storage.StorageManager;

import java.io.IOException;

public abstract class NotificationHelper {

	public static boolean isInstantApp(String packageName, PackageManager pm) {
		return pm.isInstantApp(packageName);
	}


	/**
	 * RECEIVER_NOT_EXPORTED tells the system not to deliver broadcasts from other apps to this
	 * receiver.
	 */
	public static void registerNotExportedReceiver(Context context, BroadcastReceiver r, IntentFilter filter) {
		context.registerReceiver(r, filter, Context.RECEIVER_NOT_EXPORTED);
	}


	/**
	 * Queries only the default internal storage volume (UUID_DEFAULT) for the given uid; the
	 * IOException from StorageStatsManager propagates to the caller.
	 */
	public static StorageStats queryAppStorageStats(StorageStatsManager ssm, int uid) throws IOException {
		return ssm.queryStatsForUid(StorageManager.UUID_DEFAULT, uid);
	}


	/**
	 * Uses default importance, unlike createChannel, which creates every other channel at low
	 * importance.
	 */
	public static NotificationChannel createLiveMatchChannel() {
		return new NotificationChannel("live_match_activity", "Live Match Score", NotificationManager.IMPORTANCE_DEFAULT);
	}


	public static NotificationChannel createChannel(String id, String name) {
		return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW);
	}


	public static NotificationChannel createFallbackChannel(String name) {
		return new NotificationChannel("fcm_fallback_notification_channel", name, NotificationManager.IMPORTANCE_DEFAULT);
	}


	/**
	 * NotificationManager returns null here when no channel with this id exists yet.
	 */
	public static NotificationChannel getLiveMatchChannel(NotificationManager nm) {
		return nm.getNotificationChannel("live_match_activity");
	}


	public static NotificationChannel getFallbackChannel(NotificationManager nm) {
		return nm.getNotificationChannel("fcm_fallback_notification_channel");
	}


	public static void deleteLiveMatchChannel(NotificationManager nm) {
		nm.deleteNotificationChannel("live_match_activity");
	}


	/**
	 * The builder is bound to the live match channel id, so that channel should exist before a
	 * notification built from it is posted.
	 */
	public static Notification.Builder createLiveMatchBuilder(Context context) {
		return new Notification.Builder(context, "live_match_activity");
	}


	public static Notification.Builder createNotificationBuilder(Context context, String channelId) {
		return new Notification.Builder(context, channelId);
	}


	public static void applyBatteryNotLowConstraint(JobInfo.Builder builder, boolean requires) {
		builder.setRequiresBatteryNotLow(requires);
	}


	public static void applyStorageNotLowConstraint(JobInfo.Builder builder, boolean requires) {
		builder.setRequiresStorageNotLow(requires);
	}


	public static void setOngoingScoreDescription(NotificationChannel channel) {
		channel.setDescription("Ongoing live score in the status bar (separate from goal alerts)");
	}

	public static void setMutedDescription(NotificationChannel channel) {
		channel.setDescription("Muted Notification");
	}

	public static void disableLights(NotificationChannel channel) {
		channel.enableLights(false);
	}

	public static void disableVibration(NotificationChannel channel) {
		channel.enableVibration(false);
	}

	public static void hideBadge(NotificationChannel channel) {
		channel.setShowBadge(false);
	}
}
