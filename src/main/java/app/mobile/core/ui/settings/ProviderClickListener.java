package app.mobile.core.ui.settings;

import android.view.View;

import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.screens.setting.SettingActivity;

/**
 * The server row: MainActivity's server sheet, where a new server ("selected_server") restarts
 * the app on it.
 */
public class ProviderClickListener implements View.OnClickListener {

    private final SettingActivity fragment;

    public ProviderClickListener(SettingActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getActivity() != null) {
            ((MainActivity) fragment.getActivity()).showServerDialog();
        }
    }
}
