package com.garvotro.yallashoot.screens.main;

import android.view.View;

/**
 * The home's end-side arrow: the matches of the day after.
 */
public class RightArrowClickListener implements View.OnClickListener {

    private final MainFragment fragment;

    public RightArrowClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.changeDate(fragment.shiftDate(fragment.viewModel.date, 1));
    }
}
