package com.garvotro.yallashoot.screens.matches.matches;

import androidx.lifecycle.Observer;

/**
 * Reloads a matches list whose request failed once the phone is back online: it waits for the
 * network to be lost and come back (a failure while online is not retried in a loop), reloads
 * once and stops observing. It also stops once the list's view is gone, so it does not keep the
 * screen.
 */
public class RetryObserver implements Observer<Boolean> {

    private final MatchesFragment fragment;
    private boolean wasOffline;

    public RetryObserver(MatchesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean online) {
        if (fragment.getView() == null) {
            fragment.viewModel.repository.networkStatus.removeObserver(this);
            return;
        }
        if (!Boolean.TRUE.equals(online)) {
            wasOffline = true;
            return;
        }
        if (!wasOffline)
            return;
        fragment.viewModel.repository.networkStatus.removeObserver(this);
        fragment.refreshMatches();
    }
}
