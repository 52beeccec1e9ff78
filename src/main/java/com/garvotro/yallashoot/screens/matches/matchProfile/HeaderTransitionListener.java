package com.garvotro.yallashoot.screens.matches.matchProfile;

import androidx.constraintlayout.motion.widget.MotionLayout;

/**
 * Follows the match header's collapse and expand: the live dot's blinking is started again each
 * time the header settles, as the transition resets the animated views.
 */
public class HeaderTransitionListener implements MotionLayout.TransitionListener {

    private final MatchProfileActivity fragment;

    public HeaderTransitionListener(MatchProfileActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTransitionStarted(MotionLayout motionLayout, int startId, int endId) {
        // nothing to do until the header settles
    }

    @Override
    public void onTransitionChange(MotionLayout motionLayout, int startId, int endId, float progress) {
        // the motion scene moves the views itself
    }

    @Override
    public void onTransitionCompleted(MotionLayout motionLayout, int currentId) {
        if (fragment.getContext() != null) fragment.startBlinking();
    }

    @Override
    public void onTransitionTrigger(MotionLayout motionLayout, int triggerId, boolean positive, float progress) {
        // the scene has no triggers
    }
}
