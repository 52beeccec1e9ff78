package com.garvotro.yallashoot.screens.main;

import android.view.View;

/**
 * The home's filter button: the matches' order dialog.
 */
public class FilterButtonClickListener implements View.OnClickListener {

    private final MainFragment fragment;

    public FilterButtonClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openFilter();
    }
}
