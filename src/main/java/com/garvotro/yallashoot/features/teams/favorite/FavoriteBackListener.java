package com.garvotro.yallashoot.features.teams.favorite;

import android.view.View;

import com.garvotro.yallashoot.screens.teams.favorite.FavoriteActivity;

/**
 * The favourite teams screen's back button: back as the device's back key does it, so the first
 * start's tutorial goes on.
 */
public class FavoriteBackListener implements View.OnClickListener {

    private final FavoriteActivity fragment;

    public FavoriteBackListener(FavoriteActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }
}
