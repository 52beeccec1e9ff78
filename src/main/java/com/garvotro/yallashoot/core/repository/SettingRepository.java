package com.garvotro.yallashoot.core.repository;

import androidx.lifecycle.MutableLiveData;

import com.garvotro.yallashoot.core.helper.FirebaseHelper;
import com.garvotro.yallashoot.core.helper.NetworkHelper;
import com.garvotro.yallashoot.core.helper.SharedPreferencesHelper;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.model.SettingTimeObject;
import com.garvotro.yallashoot.core.network.Resource;
import com.garvotro.yallashoot.job.WorkManagerEnqueueHelper;
import com.garvotro.yallashoot.utility.TimeZoneHelper;
import com.garvotro.yallashoot.utility.UiModeHelper;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * What the settings screens change and where the app reads it: the settings themselves
 * ({@link #preferencesHelper}), the day/night mode ({@link #uiModeHelper}), the reminder checks
 * ({@link #workManagerEnqueueHelper}), and the time zone match times are shown in, with the
 * server's list of time zones (times_n.php).
 */
public class SettingRepository {

    public final SharedPreferencesHelper preferencesHelper;
    public final UiModeHelper uiModeHelper;
    public final WorkManagerEnqueueHelper workManagerEnqueueHelper;
    private final NetworkHelper networkHelper;
    private final TimeZoneHelper timeZoneHelper;
    private final FirebaseHelper firebaseHelper;

    @Inject
    public SettingRepository(SharedPreferencesHelper preferencesHelper, UiModeHelper uiModeHelper,
                             WorkManagerEnqueueHelper workManagerEnqueueHelper, NetworkHelper networkHelper,
                             TimeZoneHelper timeZoneHelper, FirebaseHelper firebaseHelper) {
        this.preferencesHelper = preferencesHelper;
        this.uiModeHelper = uiModeHelper;
        this.workManagerEnqueueHelper = workManagerEnqueueHelper;
        this.networkHelper = networkHelper;
        this.timeZoneHelper = timeZoneHelper;
        this.firebaseHelper = firebaseHelper;
    }

    /** Asks the server for its time zones (sending the app's version); the answer goes to liveData. */
    public void getTimeZones(int appVersion, MutableLiveData<Resource<ResultModelBase<List<SettingTimeObject>>>> liveData) {
        Timber.d(NetworkHelper.TAG + "getTimeZones");
        networkHelper.apiClient.getService().getTimeZones(appVersion).enqueue(new TimeZonesCallback(networkHelper, liveData));
    }

    /**
     * Shows match times at offsetHours from GMT from now on, as the user's own choice (so the
     * time-zone check leaves it), and moves the time-zone push topic along.
     */
    public void selectTimeZone(float offsetHours) {
        int minutes = Math.round(Math.abs(offsetHours) * 60);
        String zoneId = String.format(Locale.US, "GMT%s%02d:%02d", offsetHours < 0 ? "-" : "+", minutes / 60, minutes % 60);
        timeZoneHelper.updateTimeZone(zoneId, true);
        firebaseHelper.onTimeZoneChanged();
    }

    /** Shows match times in the phone's time zone again, following it when it changes. */
    public void useDeviceTimeZone() {
        preferencesHelper.editor.remove("selectedTimeZone");
        timeZoneHelper.updateTimeZone(null, false);
        firebaseHelper.onTimeZoneChanged();
    }
}
