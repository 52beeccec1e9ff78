package app.mobile.core.ui.settings;

import android.widget.CompoundButton;

import com.garvotro.yallashoot.screens.setting.SettingActivity;

/**
 * The dark mode switch: the app's day/night mode, kept as the user's choice and applied to every
 * screen at once.
 */
public class DarkModeCheckedListener implements CompoundButton.OnCheckedChangeListener {

    private final SettingActivity fragment;

    public DarkModeCheckedListener(SettingActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.viewModel.repository.uiModeHelper.setDarkModeTransparently(isChecked, true);
    }
}
