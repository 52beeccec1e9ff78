package com.garvotro.yallashoot.screens.matches.matchProfile.timeline.goalComment.comments;

import android.view.View;

/**
 * With the keyboard closed, the list takes its height back; the live list hides its input again.
 */
public class RecyclerKeyboardHiddenRunnable implements Runnable {

    private final CommentFragmentHelper helper;

    public RecyclerKeyboardHiddenRunnable(CommentFragmentHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        if (helper.constraintContainer != null) {
            helper.constraintContainer.setPadding(0, 0, 0, 0);
        }
        if (helper.viewModel.isLive && helper.getCommentEditTextHeight() != null) {
            helper.getCommentEditTextHeight().setVisibility(View.GONE);
            helper.getCommentEditText().clearFocus();
        }
    }
}
