package com.garvotro.yallashoot.screens.main;

import android.view.View;

/**
 * A tap on the main window's message area: the day's matches are loaded again.
 */
public class SnackBarClickListener implements View.OnClickListener {

    private final MainFragment fragment;

    public SnackBarClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.refreshMatches();
    }
}
