package com.garvotro.yallashoot.screens.matches.matchProfile;

import android.view.View;

/** Opens the profile of the match's away team (its logo in the header was tapped). */
public class AwayTeamClickListener implements View.OnClickListener {

    private final MatchProfileActivity fragment;

    public AwayTeamClickListener(MatchProfileActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openTeamProfile(false);
    }
}
