package app.mobile.core.ui.settings;

import android.view.View;

import com.garvotro.yallashoot.screens.setting.SettingActivity;

/**
 * The settings' back button: back as the device's back key does it.
 */
public class BackClickListener implements View.OnClickListener {

    private final SettingActivity fragment;

    public BackClickListener(SettingActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }
}
