package app.mobile.core.ui.settings;

import android.widget.CompoundButton;

import androidx.work.WorkManager;

import com.garvotro.yallashoot.core.repository.SettingRepository;
import com.garvotro.yallashoot.job.WorkManagerEnqueueHelper;
import com.garvotro.yallashoot.screens.setting.SettingActivity;

/**
 * The match reminder switch ("matchRemindEnable", which the reminder worker reads); switched on,
 * the match checker runs at once to set the reminders of the coming matches; switched off, it is
 * dropped.
 */
public class MatchRemindCheckedListener implements CompoundButton.OnCheckedChangeListener {

    private final SettingActivity fragment;

    public MatchRemindCheckedListener(SettingActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SettingRepository repository = fragment.viewModel.repository;
        repository.preferencesHelper.editor.putBoolean("matchRemindEnable", isChecked).commit();
        if (isChecked) {
            repository.workManagerEnqueueHelper.enqueueMatchChecker(true, true);
        } else {
            WorkManager.getInstance(buttonView.getContext()).cancelUniqueWork(WorkManagerEnqueueHelper.MATCH_CHECKER);
        }
    }
}
