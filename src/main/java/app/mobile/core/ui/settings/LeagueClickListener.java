package app.mobile.core.ui.settings;

import android.view.View;

import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.screens.setting.SettingActivity;

/**
 * The notification leagues row: the leagues screen, where the leagues followed (and notified of)
 * are chosen.
 */
public class LeagueClickListener implements View.OnClickListener {

    private final SettingActivity fragment;

    public LeagueClickListener(SettingActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getActivity() != null) {
            ((MainActivity) fragment.getActivity()).openLeaguesNotFollowing();
        }
    }
}
