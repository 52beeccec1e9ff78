package app.mobile.core.ui.settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.screens.setting.SettingActivity;

import timber.log.Timber;

/**
 * The notifications row: the app's own sounds are set for each kind of notification, then the
 * phone's notification settings of the app open, where notifications are allowed and their
 * sounds changed. Back on the settings, whether they are allowed is read again.
 */
public class NotificationsClickListener implements View.OnClickListener {

    private final SettingActivity fragment;

    public NotificationsClickListener(SettingActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getActivity() == null) {
            return;
        }
        MainActivity activity = (MainActivity) fragment.getActivity();
        activity.registerNotificationSounds();
        Intent intent;
        if (Build.VERSION.SDK_INT >= 26) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Timber.d("No notification settings: %s", e.getMessage());
        }
    }
}
