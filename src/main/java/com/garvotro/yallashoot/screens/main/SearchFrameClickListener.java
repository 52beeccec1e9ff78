package com.garvotro.yallashoot.screens.main;

import android.view.View;

/**
 * The frame around the home's search button: opens the search screen.
 */
public class SearchFrameClickListener implements View.OnClickListener {

    private final MainFragment fragment;

    public SearchFrameClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((MainActivity) fragment.getActivity()).openSearch();
    }
}
