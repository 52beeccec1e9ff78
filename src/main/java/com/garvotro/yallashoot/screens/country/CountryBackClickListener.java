package com.garvotro.yallashoot.screens.country;

import android.view.View;

/**
 * The countries screen's back button: back as the device's back key does it.
 */
public class CountryBackClickListener implements View.OnClickListener {

    private final CountryFollowActivity fragment;

    public CountryBackClickListener(CountryFollowActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }
}
