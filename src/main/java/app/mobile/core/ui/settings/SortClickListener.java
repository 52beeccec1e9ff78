package app.mobile.core.ui.settings;

import android.view.View;

import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.screens.setting.SettingActivity;

/**
 * The match sort row: the match order dialog, which keeps the order the day's matches are listed
 * in.
 */
public class SortClickListener implements View.OnClickListener {

    private final SettingActivity fragment;

    public SortClickListener(SettingActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getActivity() != null) {
            MainActivity activity = (MainActivity) fragment.getActivity();
            activity.openMatchOrderFragment(activity.getSupportFragmentManager());
        }
    }
}
