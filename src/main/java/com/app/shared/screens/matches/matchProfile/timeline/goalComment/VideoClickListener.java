/*
 * Hands the event's stored video to the host activity's player when the video button is tapped.
 */
package com.app.shared.screens.matches.matchProfile.timeline.goalComment;

import android.view.View;

import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.screens.matches.matchProfile.timeline.goalComment.GoalCommentActivity;

/** The event's video button: plays the event's video, with its reactions. */
public class VideoClickListener implements View.OnClickListener {

    private final GoalCommentActivity fragment;

    public VideoClickListener(GoalCommentActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Does nothing when the screen is detached (no activity) or the event has no video;
        // otherwise the host must be a MainActivity, as the cast requires, and it also gets the
        // match's live status.
        if (fragment.getActivity() != null && fragment.viewModel.videoObject != null) {
            ((MainActivity) fragment.getActivity()).openVideoPlayer(null, fragment.viewModel.videoObject, fragment.viewModel.matchLiveStatus, true);
        }
    }
}
