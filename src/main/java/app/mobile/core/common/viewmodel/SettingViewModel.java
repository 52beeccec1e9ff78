package app.mobile.core.common.viewmodel;

import androidx.lifecycle.ViewModel;

import com.garvotro.yallashoot.core.repository.SettingRepository;

import javax.inject.Inject;

/**
 * The settings screen's state: how it was opened (to select a time zone, or as the first start's
 * tutorial step) and whether the font size changed meanwhile; the settings through
 * {@link #repository}.
 */
public class SettingViewModel extends ViewModel {

    public final SettingRepository repository;

    /** The font size was changed on the extra settings screen; the app reloads when back here. */
    public boolean fontSizeChanged;

    /** The time zone the screen was opened to select ("extra_select_time_zone"); empty otherwise. */
    public String selectedTimeZone = "";

    /** The screen is the first start's tutorial step ("first_time"). */
    public boolean firstTime;

    @Inject
    public SettingViewModel(SettingRepository repository) {
        this.repository = repository;
    }

    /**
     * Keeps whether the phone lets the app notify; pushes and match reminders are posted only
     * while it does.
     */
    public void setNotificationsEnabled(boolean enabled) {
        repository.preferencesHelper.editor.putBoolean("notificationAllowed", enabled).commit();
    }
}
