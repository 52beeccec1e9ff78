/*
 * Turns a tap on a team row into MainActivity's team profile, passing the logo view and its
 * transition name so the logo can move over as the shared element.
 */
package com.garvotro.yallashoot.features.teams.favorite;

import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.garvotro.yallashoot.core.model.TeamObject;
import com.garvotro.yallashoot.screens.main.MainActivity;

/**
 * Opens the profile of a tapped team row, its logo as the shared element.
 */
public class TeamClickListener implements TeamRowHolder.OnTeamClickListener {

    private final Fragment fragment;

    public TeamClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTeamClick(TeamObject team, ImageView logo) {
        // The host is checked on each tap, so a tap while the fragment has no activity, or has a
        // different host, does nothing.
        if (fragment.getActivity() instanceof MainActivity) {
            ((MainActivity) fragment.getActivity()).openTeamProfile(team, logo, ViewCompat.getTransitionName(logo), false);
        }
    }
}
