package com.garvotro.yallashoot.screens.main;

import android.view.View;

/**
 * The home's menu button: opens or closes the drawer.
 */
public class HamburgerClickListener implements View.OnClickListener {

    private final MainFragment fragment;

    public HamburgerClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((MainActivity) fragment.getActivity()).changeDrawerState(v);
    }
}
