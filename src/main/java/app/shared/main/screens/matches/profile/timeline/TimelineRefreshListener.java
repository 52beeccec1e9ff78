/*
 * A pull to refresh on the timeline tab is handed straight to the fragment's refreshTimeline; the
 * only thing this listener keeps is the fragment it was made with.
 */
package app.shared.main.screens.matches.profile.timeline;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garvotro.yallashoot.screens.matches.matchProfile.timeline.TimelineFragment;

/** The timeline tab's pull to refresh: loads the events again. */
public class TimelineRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final TimelineFragment fragment;

    public TimelineRefreshListener(TimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshTimeline();
    }
}
