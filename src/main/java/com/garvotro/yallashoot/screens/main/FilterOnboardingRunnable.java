package com.garvotro.yallashoot.screens.main;

import com.garvotro.yallashoot.AppUtils;
import com.garvotro.yallashoot.R;

/**
 * The first-run hint on the home's filter: highlights its frame (openFilter clears it) and says
 * what it does.
 */
public class FilterOnboardingRunnable implements Runnable {

    private final MainFragment fragment;

    public FilterOnboardingRunnable(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getContext() == null) {
            return;
        }
        fragment.filterFrame.setBackgroundResource(R.drawable.bg_filter_onboarding);
        AppUtils.showMessage(fragment.getContext(), fragment.getString(R.string.filter_hint), 1);
    }
}
