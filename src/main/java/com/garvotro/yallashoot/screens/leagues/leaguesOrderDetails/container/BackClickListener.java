package com.garvotro.yallashoot.screens.leagues.leaguesOrderDetails.container;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * The back button of the league screens (all leagues, hidden leagues, league order, one league's
 * details): goes back as the back key does.
 */
public class BackClickListener implements View.OnClickListener {

    private final Fragment fragment;

    public BackClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }
}
