package com.garvotro.yallashoot.screens.matches.matchProfile;

import com.garvotro.yallashoot.core.tabs.TabsController;

/**
 * Once the match's tabs are built, opens the one the screen was asked for: the videos tab
 * (EXTRA_SOHW_VIDEOS) or else the lineups tab (EXTRA_SOHW_lineup), when the match has it.
 */
public class MatchTabSelectedListener implements TabsController.OnSetupListener {

    private final MatchProfileActivity fragment;

    public MatchTabSelectedListener(MatchProfileActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSetup() {
        if (fragment.viewModel.showVideos && fragment.viewModel.videosTabIndex >= 0) {
            fragment.tabsController.selectTab(fragment.viewModel.videosTabIndex);
        } else if (fragment.viewModel.showLineup && fragment.viewModel.lineupTabIndex >= 0) {
            fragment.tabsController.selectTab(fragment.viewModel.lineupTabIndex);
        }
    }
}
