// Stand-in for Play services' GoogleApiAvailability: showErrorNotification posts a plain
// notification through NotificationManager saying Play services needs repair, with the error code
// in its text (code 0, success, posts nothing, as the real one does for codes with no resolution).
package com.google.android.gms.common;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

/**
 * Every call reuses one notification id. The notification has no content intent, so tapping it
 * only dismisses it, whereas the real notification opens Play services' resolution for the error
 * code.
 */
public class GoogleApiAvailability {
    private static final String TAG = "GoogleApiAvailability";
    private static final String CHANNEL_ID = "com.google.android.gms.availability";
    private static final int NOTIFICATION_ID = 39789;
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    GoogleApiAvailability() {
    }

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public void showErrorNotification(Context context, int errorCode) {
        if (errorCode == 0) {
            Log.w(TAG, "showErrorNotification called with SUCCESS; nothing to repair");
            return;
        }
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            Log.w(TAG, "No NotificationManager; Play services error " + errorCode + " not shown");
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    "Google Play services availability", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        String text = "Google Play services needs repair (error code " + errorCode + ").";
        builder.setSmallIcon(android.R.drawable.stat_sys_warning)
                .setContentTitle("Google Play services")
                .setContentText(text)
                .setStyle(new Notification.BigTextStyle().bigText(text))
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
