package com.garvotro.yallashoot.screens.matches.matchProfile;

import android.view.View;

/** Opens the profile of the match's home team (its logo in the header was tapped). */
public class HomeTeamClickListener implements View.OnClickListener {

    private final MatchProfileActivity fragment;

    public HomeTeamClickListener(MatchProfileActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openTeamProfile(true);
    }
}
