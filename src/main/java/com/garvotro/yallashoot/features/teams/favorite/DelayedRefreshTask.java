package com.garvotro.yallashoot.features.teams.favorite;

import com.garvotro.yallashoot.screens.teams.favorite.FavoriteActivity;
import com.garvotro.yallashoot.screens.teams.favorite.FavoriteAllFragment;

/**
 * Starts the all teams tab once its view is laid out: observes the team list and hands the search
 * box to the screen's search controller, which searches the list as the user types.
 */
public class DelayedRefreshTask implements Runnable {

    private final FavoriteAllFragment fragment;

    public DelayedRefreshTask(FavoriteAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getView() == null) return;
        fragment.observeTeams();
        if (fragment.getParentFragment() instanceof FavoriteActivity) {
            ((FavoriteActivity) fragment.getParentFragment()).searchController.attach(fragment.searchEdit, fragment.viewModel::search);
        }
    }
}
