package com.garvotro.yallashoot.common.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.model.SettingTimeObject;
import com.garvotro.yallashoot.core.network.Resource;
import com.garvotro.yallashoot.core.repository.SettingRepository;
import com.garvotro.yallashoot.features.settings.timezone.TimeZoneAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The time-zone picker: the server's time zones ({@link #timeZones}, searched on the screen), the
 * list's adapter, and the choice of one as the time zone match times are shown in.
 */
public class TimeZoneViewModel extends ViewModel {

    public final SettingRepository repository;
    public TimeZoneAdapter adapter;
    /** The picker closes once a time zone is chosen ("extra_should_finish_after_select"). */
    public boolean shouldFinishAfterSelect;
    /** Every time zone the server offers; empty until they arrive. */
    public List<SettingTimeObject> timeZones = new ArrayList<>();
    private MutableLiveData<Resource<ResultModelBase<List<SettingTimeObject>>>> timeZonesLiveData;

    @Inject
    public TimeZoneViewModel(SettingRepository repository) {
        this.repository = repository;
    }

    /**
     * Asks the server for its time zones (appVersion is the app's version); a request made
     * earlier stops reporting to owner.
     */
    public LiveData<Resource<ResultModelBase<List<SettingTimeObject>>>> fetchTimeZones(int appVersion, LifecycleOwner owner) {
        if (timeZonesLiveData != null) {
            timeZonesLiveData.removeObservers(owner);
        }
        timeZonesLiveData = new MutableLiveData<>();
        repository.getTimeZones(appVersion, timeZonesLiveData);
        return timeZonesLiveData;
    }

    /** Shows match times in timeZone from now on. */
    public void selectTimeZone(SettingTimeObject timeZone) {
        repository.selectTimeZone(timeZone.getValue());
    }

    /** Whether match times are shown in timeZone now. */
    public boolean isSelected(SettingTimeObject timeZone) {
        return repository.preferencesHelper.savedTimeZoneOffset() == timeZone.getValue();
    }
}
