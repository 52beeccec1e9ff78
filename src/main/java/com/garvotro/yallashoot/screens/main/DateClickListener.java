package com.garvotro.yallashoot.screens.main;

import android.view.View;

/**
 * The home's date: the calendar to pick a day.
 */
public class DateClickListener implements View.OnClickListener {

    private final MainFragment fragment;

    public DateClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showDatePicker();
    }
}
