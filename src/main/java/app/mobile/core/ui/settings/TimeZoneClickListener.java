package app.mobile.core.ui.settings;

import android.view.View;

import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.screens.setting.SettingActivity;

/**
 * The time zone row: the time-zone picker, which closes once a time zone is chosen.
 */
public class TimeZoneClickListener implements View.OnClickListener {

    private final SettingActivity fragment;

    public TimeZoneClickListener(SettingActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getActivity() != null) {
            ((MainActivity) fragment.getActivity()).openTimeZoneFragment(true);
        }
    }
}
