package com.garvotro.yallashoot.screens.matches.matchProfile;

import com.garvotro.yallashoot.R;

/**
 * Ends a share of the tab titled tab: the share button works again, and the news list, whose
 * loading row was taken out for the image, is loaded again.
 */
public class ShareResetRunnable implements Runnable {

    private final MatchProfileActivity fragment;
    private final String tab;

    public ShareResetRunnable(MatchProfileActivity fragment, String tab) {
        this.fragment = fragment;
        this.tab = tab;
    }

    @Override
    public void run() {
        if (fragment.frameShare != null) {
            fragment.frameShare.setEnabled(true);
            fragment.frameShare.setAlpha(1f);
        }
        if (fragment.getContext() != null && tab.trim().equals(fragment.getString(R.string.the_news)) && fragment.viewModel.newsFragment != null) {
            fragment.viewModel.newsFragment.fetchNews(true, false);
        }
    }
}
