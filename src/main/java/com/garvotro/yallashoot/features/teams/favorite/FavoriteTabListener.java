package com.garvotro.yallashoot.features.teams.favorite;

import com.garvotro.yallashoot.core.tabs.TabsController;
import com.garvotro.yallashoot.screens.teams.favorite.FavoriteActivity;

/**
 * Once the favourite teams tabs are built: on the first start the all teams tab is shown, where
 * the user picks the teams.
 */
public class FavoriteTabListener implements TabsController.OnSetupListener {

    /** The all teams tab's index. */
    public static final int ALL_TEAMS_TAB = 2;

    private final FavoriteActivity fragment;

    public FavoriteTabListener(FavoriteActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSetup() {
        if (fragment.viewModel.isFirstTime) {
            fragment.tabsController.selectTab(ALL_TEAMS_TAB);
        }
    }
}
