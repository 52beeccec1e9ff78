/*
 * A click opens ExtraSettingsFragment over the settings: it is added, not replaced, into the
 * settings fragment's own container, with fade animations both ways and a back-stack entry, so
 * back removes it and the settings stay alive beneath it.
 */
package app.mobile.core.ui.settings;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.garvotro.yallashoot.screens.setting.SettingActivity;

import app.mobile.core.ui.settings.extra.ExtraSettingsFragment;

/**
 * The font size row: the font size screen, over the settings in the same frame.
 */
public class FontSizeClickListener implements View.OnClickListener {

    private final SettingActivity fragment;

    public FontSizeClickListener(SettingActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getActivity() == null) {
            return;
        }
        FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
        // Once state is saved a commit would throw, and an existing tag means the screen is
        // already shown, so a double tap adds no second copy.
        if (fragmentManager.isStateSaved() || fragmentManager.findFragmentByTag(ExtraSettingsFragment.TAG) != null) {
            return;
        }
        fragmentManager.beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out)
                .add(fragment.getId(), new ExtraSettingsFragment(), ExtraSettingsFragment.TAG)
                .addToBackStack(ExtraSettingsFragment.TAG)
                .commit();
    }
}
