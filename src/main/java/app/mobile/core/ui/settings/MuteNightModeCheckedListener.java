/*
 * Each change of the switch goes straight to the settings fragment's setNightModeMute with the new
 * checked state; this listener holds only that fragment.
 */
package app.mobile.core.ui.settings;

import android.widget.CompoundButton;

import com.garvotro.yallashoot.screens.setting.SettingActivity;

/**
 * The night mute switch: kept as "notificationMuteNightMode".
 */
public class MuteNightModeCheckedListener implements CompoundButton.OnCheckedChangeListener {

    private final SettingActivity fragment;

    public MuteNightModeCheckedListener(SettingActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.setNightModeMute(isChecked);
    }
}
