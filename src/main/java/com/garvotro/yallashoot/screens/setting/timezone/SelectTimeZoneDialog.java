/*
 * Requests the server's time zones through TimeZoneViewModel and shows them in a list, or a
 * no-internet message when none arrive. The device button stores the device time zone and posts
 * MessageEventTimezoneSelectItem, the same event the dialog subscribes to. The dialog is
 * registered with EventBus only between onStart and onStop, and receiving the event dismisses it.
 * The view model is created lazily by getViewModel and also holds the loaded list and its adapter.
 */
package com.garvotro.yallashoot.screens.setting.timezone;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.common.viewmodel.TimeZoneViewModel;
import com.garvotro.yallashoot.core.base.BaseDialogFragment;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.model.SettingTimeObject;
import com.garvotro.yallashoot.core.network.Resource;
import com.garvotro.yallashoot.features.settings.timezone.TimeZoneAdapter;
import com.garvotro.yallashoot.utility.AppMethods;
import com.garvotro.yallashoot.utility.eventBus.MessageEventTimezoneSelectItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import javax.inject.Inject;

/**
 * Asks which time zone match times are shown in: one of the server's time zones, or the phone's
 * own. MainActivity shows it (MessageEventOpenSelectTimeZoneDialog) not cancelable, so it stays
 * until a time zone is chosen.
 */
public class SelectTimeZoneDialog extends BaseDialogFragment {

    public static final String TAG = SelectTimeZoneDialog.class.getSimpleName();

    /** The app's version, sent with the request for the time zones (as the picker sends it). */
    private static final int APP_VERSION = 208;

    @Inject
    public AppMethods methods;

    /**
     * Set by getViewModel; onViewCreated reads it directly, so getViewModel must have run before
     * the view is made.
     */
    public TimeZoneViewModel viewModel;
    private RecyclerView recyclerView;
    private TextView stateText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_select_time_zone, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recycle_time_zones);
        stateText = view.findViewById(R.id.txv_time_zones_state);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        view.findViewById(R.id.btn_device_time_zone).setOnClickListener(v -> {
            viewModel.repository.useDeviceTimeZone();
            EventBus.getDefault().post(new MessageEventTimezoneSelectItem());
        });
        // Observed with the view's lifecycle, so results stop arriving once the view is destroyed.
        viewModel.fetchTimeZones(APP_VERSION, getViewLifecycleOwner()).observe(getViewLifecycleOwner(), this::showTimeZones);
    }

    /** The server's time zones in the list, or why there are none. */
    private void showTimeZones(Resource<ResultModelBase<List<SettingTimeObject>>> resource) {
        // A result reaching a detached dialog is dropped, since the adapter needs a context.
        if (getContext() == null) {
            return;
        }
        // Any resource other than Success, and a Success whose items are null, both end as null
        // here.
        List<SettingTimeObject> items = resource instanceof Resource.Success
                ? ((Resource.Success<ResultModelBase<List<SettingTimeObject>>>) resource).data.getItems() : null;
        if (items == null) {
            stateText.setText(R.string.no_internet_connection);
            return;
        }
        viewModel.timeZones = items;
        viewModel.adapter = new TimeZoneAdapter(getContext(), items, true, false, viewModel, methods);
        recyclerView.setAdapter(viewModel.adapter);
        stateText.setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws when the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        // From here until onStart, a pick posted elsewhere does not reach this dialog and so does
        // not close it.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /** A time zone was chosen, here or on the picker. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventTimezoneSelectItem event) {
        // Allows state loss so an event arriving after the state was saved still closes the dialog
        // instead of throwing.
        dismissAllowingStateLoss();
    }

    @Override
    public ViewModel getViewModel() {
        // Made once and scoped to this dialog.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this, viewModelFactory).get(TimeZoneViewModel.class);
        }
        return viewModel;
    }
}
