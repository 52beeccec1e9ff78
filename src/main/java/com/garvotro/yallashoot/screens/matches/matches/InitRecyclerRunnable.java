package com.garvotro.yallashoot.screens.matches.matches;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.screens.main.MainActivity;

/**
 * Sets up a matches list once its layout is inflated: binds the fragment's views, gives the list
 * its layout manager, lets a pull reload the list and the hidden-leagues button open the leagues
 * the user does not follow, then loads the matches.
 */
public class InitRecyclerRunnable implements Runnable {

    private final MatchesFragment fragment;

    public InitRecyclerRunnable(MatchesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        View view = fragment.rootView;
        if (fragment.getContext() == null || view == null)
            return;
        fragment.matchesContainer = view.findViewById(R.id.relative_matches);
        fragment.matchesRecyclerView = view.findViewById(R.id.recycle_matches);
        fragment.swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_matches);
        fragment.shimmerContainer = view.findViewById(R.id.shimmer_matches);
        fragment.noDataText = view.findViewById(R.id.txv_no_matches);
        fragment.emptyStateLayout = view.findViewById(R.id.cons_hidden_leagues);
        fragment.emptyMessageText = view.findViewById(R.id.txv_hidden_leagues);
        fragment.actionButton = view.findViewById(R.id.btn_show_hidden_leagues);
        fragment.webView = view.findViewById(R.id.webview_matches);
        fragment.news_container = view.findViewById(R.id.frame_news);
        fragment.noInternetLayout = view.findViewById(R.id.txv_matches_no_internet);

        fragment.matchesRecyclerView.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
        // The view model outlives a rebuilt activity; its adapter belongs to the earlier list.
        fragment.viewModel.matchesAdapter = null;
        fragment.swipeRefreshLayout.setOnRefreshListener(() ->
                fragment.loadMatches(fragment.viewModel.currentDate, true, false, true));
        fragment.actionButton.setOnClickListener(button -> {
            if (fragment.getActivity() instanceof MainActivity)
                ((MainActivity) fragment.getActivity()).openLeaguesNotFollowing();
        });
        fragment.isRecyclerInitialized = true;
        fragment.refreshMatches();
    }
}
