package com.app.shared.screens.matches.matchProfile.timeline.goalComment;

import com.garvotro.yallashoot.utility.comments.CommentEventSource;

import com.garvotro.yallashoot.screens.matches.matchProfile.timeline.goalComment.GoalCommentActivity;

/**
 * The event screen's side of its comments: when a comment was added, the screen's header is
 * collapsed so the new comment shows.
 */
public class CommentCallbacks implements CommentEventSource {

    private final GoalCommentActivity fragment;

    public CommentCallbacks(GoalCommentActivity fragment) {
        this.fragment = fragment;
    }

    /** A comment was added to the event. */
    public void onCommentAdded() {
        if (fragment.motionContainer != null) fragment.motionContainer.setProgress(1.0f);
    }
}
