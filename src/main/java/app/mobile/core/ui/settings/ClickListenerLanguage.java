package app.mobile.core.ui.settings;

import android.view.View;

import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.screens.setting.SettingActivity;

/**
 * The language row: MainActivity's language sheet, where a new language restarts the app in it.
 */
public class ClickListenerLanguage implements View.OnClickListener {

    private final SettingActivity fragment;

    public ClickListenerLanguage(SettingActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getActivity() != null) {
            ((MainActivity) fragment.getActivity()).showLanguageDialog();
        }
    }
}
