package com.garvotro.yallashoot.screens.main;

import android.view.View;

/**
 * The tutorial's settings hint: opens the settings in first-time mode.
 */
public class SettingTutorialClickListener implements View.OnClickListener {

    private final MainFragment fragment;

    public SettingTutorialClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((MainActivity) fragment.getActivity()).openSettings("", true);
    }
}
