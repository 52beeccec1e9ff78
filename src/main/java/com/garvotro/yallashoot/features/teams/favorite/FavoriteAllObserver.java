package com.garvotro.yallashoot.features.teams.favorite;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import com.bumptech.glide.Glide;
import com.garvotro.yallashoot.core.model.TeamObject;
import com.garvotro.yallashoot.screens.teams.favorite.FavoriteAllFragment;

/**
 * Hands each list of the all teams tab (a new one per search) to its adapter, made on the first
 * list, and to the tab's empty / loading views.
 */
public class FavoriteAllObserver implements Observer<PagedList<TeamObject>> {

    private final FavoriteAllFragment fragment;

    public FavoriteAllObserver(FavoriteAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(PagedList<TeamObject> teams) {
        if (fragment.teamsAdapter == null) {
            fragment.teamsAdapter = new FavoriteAllAdapter(fragment.viewModel.favoriteTeams, fragment.sessionManager,
                    Glide.with(fragment), new TeamClickListener(fragment));
            fragment.recyclerView.setAdapter(fragment.teamsAdapter);
        }
        fragment.teamsAdapter.submitList(teams);
        fragment.updateList(teams);
    }
}
