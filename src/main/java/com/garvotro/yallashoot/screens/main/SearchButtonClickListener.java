/*
 * A tap on the home's search button makes the fragment's host activity, cast to MainActivity, open
 * the search screen.
 */
package com.garvotro.yallashoot.screens.main;

import android.view.View;

/**
 * The home's search button: opens the search screen.
 */
public class SearchButtonClickListener implements View.OnClickListener {

    private final MainFragment fragment;

    public SearchButtonClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((MainActivity) fragment.getActivity()).openSearch();
    }
}
