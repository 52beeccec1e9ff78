package com.garvotro.yallashoot.screens.main;

import android.view.View;

/**
 * The home's start-side arrow: the matches of the day before.
 */
public class LeftArrowClickListener implements View.OnClickListener {

    private final MainFragment fragment;

    public LeftArrowClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.changeDate(fragment.shiftDate(fragment.viewModel.date, -1));
    }
}
