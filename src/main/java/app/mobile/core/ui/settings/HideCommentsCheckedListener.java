package app.mobile.core.ui.settings;

import android.widget.CompoundButton;

import com.garvotro.yallashoot.screens.setting.SettingActivity;

/**
 * The hide comments switch: kept as the member's choice, which the comment screens read.
 */
public class HideCommentsCheckedListener implements CompoundButton.OnCheckedChangeListener {

    private final SettingActivity fragment;

    public HideCommentsCheckedListener(SettingActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.viewModel.repository.preferencesHelper.setHideComments(isChecked);
    }
}
