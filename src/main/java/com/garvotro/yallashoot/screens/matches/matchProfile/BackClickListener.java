package com.garvotro.yallashoot.screens.matches.matchProfile;

import android.view.View;

/** The match header's back button: goes back as the system back key does. */
public class BackClickListener implements View.OnClickListener {

    private final MatchProfileActivity fragment;

    public BackClickListener(MatchProfileActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getActivity() != null) fragment.getActivity().onBackPressed();
    }
}
