/*
 * A click shows a single-choice dialog of the two clock formats with the stored one checked;
 * picking an item writes the flag and closes the dialog, and cancel leaves it as it was.
 */
package app.mobile.core.ui.settings;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.helper.SharedPreferencesHelper;
import com.garvotro.yallashoot.screens.setting.SettingActivity;

/**
 * The hour format row: a choice of the 12-hour and the 24-hour clock for match times, kept as
 * "is24HourFormat".
 */
public class HourFormatClickListener implements View.OnClickListener {

    private final SettingActivity fragment;

    public HourFormatClickListener(SettingActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The dialog needs a context, which is null while the fragment is not attached, so the
        // click then does nothing.
        if (fragment.getContext() == null) {
            return;
        }
        SharedPreferencesHelper preferences = fragment.viewModel.repository.preferencesHelper;
        // Index 0 is 12-hour and 1 is 24-hour; both the checked index and the stored choice depend
        // on this order.
        String[] formats = {fragment.getString(R.string.setting_hour_format_12), fragment.getString(R.string.setting_hour_format_24)};
        new AlertDialog.Builder(fragment.getContext())
                .setTitle(R.string.setting_hour_format)
                .setSingleChoiceItems(formats, preferences.is24HourFormat() ? 1 : 0, (dialog, which) -> {
                    // which == 1 stores true for the 24-hour item and false for the 12-hour one.
                    preferences.editor.putBoolean("is24HourFormat", which == 1).commit();
                    dialog.dismiss();
                })
                .setNegativeButton(R.string.setting_cancel, null)
                .show();
    }
}
