package com.garvotro.yallashoot.screens.main;

import androidx.lifecycle.Observer;

/**
 * Watches the network after the day's matches failed to load: once the device is back online
 * after being offline, the matches are loaded again and the observer leaves.
 */
public class MainRetryObserver implements Observer<Boolean> {

    private final MainActivity activity;
    private boolean wasOffline;

    public MainRetryObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean connected) {
        if (!Boolean.TRUE.equals(connected)) {
            wasOffline = true;
            return;
        }
        if (wasOffline) {
            activity.appState.repository.networkStatus.removeObserver(this);
            activity.refreshData();
        }
    }
}
