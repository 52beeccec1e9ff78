package com.sports.app.ui.matches.profile.videos;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.screens.matches.matchProfile.videos.MatchVideosFragment;

/**
 * The videos tab's first load, once its view is in place: binds the list, the empty text, the
 * placeholder and the pull to refresh (which loads again), then loads with the placeholder up.
 */
public class VideosFirstLoadTask implements Runnable {

    private final MatchVideosFragment fragment;

    public VideosFirstLoadTask(MatchVideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getContext() == null || fragment.rootView == null) return;
        fragment.recyclerView = fragment.rootView.findViewById(R.id.recycle_videos);
        fragment.noDataText = fragment.rootView.findViewById(R.id.txv_no_data);
        fragment.shimmerView = fragment.rootView.findViewById(R.id.shimmer_view_container);
        fragment.swipeRefresh = fragment.rootView.findViewById(R.id.swip);
        fragment.noInternetLayout = fragment.rootView.findViewById(R.id.no_internet);
        fragment.recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
        fragment.swipeRefresh.setOnRefreshListener(() -> fragment.showLoading(true));
        fragment.dataLoaded = true;
        fragment.showLoading(false);
    }
}
