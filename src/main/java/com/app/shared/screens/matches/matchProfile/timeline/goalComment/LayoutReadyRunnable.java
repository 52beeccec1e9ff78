package com.app.shared.screens.matches.matchProfile.timeline.goalComment;

import com.garvotro.yallashoot.screens.matches.matchProfile.timeline.goalComment.GoalCommentActivity;

/**
 * Runs once the event screen is laid out: starts following the keyboard's height
 * (CallbackHolder), which the screen gets while it is shown.
 */
public class LayoutReadyRunnable implements Runnable {

    private final GoalCommentActivity fragment;

    public LayoutReadyRunnable(GoalCommentActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getActivity() == null || fragment.commentScreenHolder == null) return;
        fragment.commentScreenHolder.callback = fragment;
        fragment.commentScreenHolder.start();
    }
}
