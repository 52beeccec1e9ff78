package com.garvotro.yallashoot;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

/**
 * Small app-wide helpers: short messages and the window setup of the main activity.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /** A toast of message; duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1). */
    public static void showToast(Context context, String message, int duration) {
        if (context == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), message, duration).show();
    }

    /** A message about the screen's content (no data, errors), shown in the middle of it. */
    public static void showMessage(Context context, String message, int duration) {
        if (context == null) {
            return;
        }
        Toast toast = Toast.makeText(context.getApplicationContext(), message, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Sets the window up before the activity's content: drawn under a transparent status bar,
     * resized for the keyboard.
     */
    public static void prepareActivity(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
