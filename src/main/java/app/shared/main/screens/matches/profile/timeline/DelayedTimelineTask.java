package app.shared.main.screens.matches.profile.timeline;

import android.view.View;

import com.garvotro.yallashoot.screens.matches.matchProfile.timeline.TimelineFragment;

/**
 * Runs after each display of the timeline: when the list is longer than the screen (and has no
 * possession row), the scroll button shows; it takes the list back to its top.
 */
public class DelayedTimelineTask implements Runnable {

    private final TimelineFragment fragment;

    public DelayedTimelineTask(TimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getContext() == null || fragment.timelineRecycler == null || fragment.scrollButton == null) return;
        boolean scrolls = fragment.timelineRecycler.canScrollVertically(1) || fragment.timelineRecycler.canScrollVertically(-1);
        fragment.scrollButton.setVisibility(scrolls && fragment.viewModel.possession == null ? View.VISIBLE : View.GONE);
        fragment.scrollButton.setOnClickListener(v -> fragment.timelineRecycler.smoothScrollToPosition(0));
    }
}
