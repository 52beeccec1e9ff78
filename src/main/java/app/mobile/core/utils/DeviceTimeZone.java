package app.mobile.core.utils;

import android.content.Context;
import android.content.res.Configuration;

import javax.inject.Inject;

/**
 * The phone's own display setting, which the settings follow while the user has chosen none.
 */
public class DeviceTimeZone {

    private final Context context;

    @Inject
    public DeviceTimeZone(Context context) {
        this.context = context;
    }

    /** Whether the phone is set to its dark theme. */
    public boolean isDarkModeEnabled() {
        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return nightMode == Configuration.UI_MODE_NIGHT_YES;
    }
}
