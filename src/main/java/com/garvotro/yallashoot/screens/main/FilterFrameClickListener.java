package com.garvotro.yallashoot.screens.main;

import android.view.View;

/**
 * The frame around the home's filter button: the matches' order dialog.
 */
public class FilterFrameClickListener implements View.OnClickListener {

    private final MainFragment fragment;

    public FilterFrameClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openFilter();
    }
}
