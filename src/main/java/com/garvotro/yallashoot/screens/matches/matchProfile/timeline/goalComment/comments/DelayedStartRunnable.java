package com.garvotro.yallashoot.screens.matches.matchProfile.timeline.goalComment.comments;

import com.garvotro.yallashoot.utility.CallbackHolder;

/**
 * Starts following the keyboard for a list that handles it itself, once the screen's window is
 * settled.
 */
public class DelayedStartRunnable implements Runnable {

    private final CommentFragmentHelper helper;

    public DelayedStartRunnable(CommentFragmentHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        if (helper.activity == null || helper.callbackHolder != null || !helper.fragment.isAdded()) {
            return;
        }
        helper.callbackHolder = new CallbackHolder(helper.activity);
        if (helper.fragment.isResumed()) {
            helper.callbackHolder.callback = helper;
        }
        helper.callbackHolder.start();
    }
}
