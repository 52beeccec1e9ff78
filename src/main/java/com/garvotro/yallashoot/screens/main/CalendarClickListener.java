package com.garvotro.yallashoot.screens.main;

import android.view.View;

/**
 * The home's title bar: the calendar to pick a day.
 */
public class CalendarClickListener implements View.OnClickListener {

    private final MainFragment fragment;

    public CalendarClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showDatePicker();
    }
}
