package com.garvotro.yallashoot.screens.matches.matchProfile.timeline.goalComment.comments;

import android.view.View;

/**
 * With the keyboard open, shows the comment input above it (the live list hides it otherwise)
 * and gives it the focus.
 */
public class ContainerKeyboardShownRunnable implements Runnable {

    private final CommentFragmentHelper helper;

    public ContainerKeyboardShownRunnable(CommentFragmentHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        if (helper.getCommentEditTextHeight() != null && helper.getCommentEditText() != null) {
            helper.getCommentEditTextHeight().setVisibility(View.VISIBLE);
            helper.getCommentEditText().requestFocus();
        }
    }
}
