/*
 * A tap on the day title hands today's date to the home fragment's changeDate.
 */
package com.garvotro.yallashoot.screens.main;

import android.view.View;

/**
 * The home's day title: back to today's matches.
 */
public class TodayMatchesClickListener implements View.OnClickListener {

    private final MainFragment fragment;

    public TodayMatchesClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Sets today's date outright instead of shifting the shown one, however many days the
        // arrows moved.
        fragment.changeDate(fragment.dateUtil.getTodayDate());
    }
}
