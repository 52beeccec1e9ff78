package com.garvotro.yallashoot.core.viewmodel;

import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

/**
 * View model of the received-notifications list (NotificationActivity). The list is read from
 * the stored notifications each time the screen's view is made, so it keeps no state.
 */
public class NotificationViewModel extends ViewModel {

    @Inject
    public NotificationViewModel() {
    }
}
