/*
 * Forwards a tap on the goal's name row to the event screen; the listener keeps no state but the
 * screen.
 */
package com.app.shared.screens.matches.matchProfile.timeline.goalComment;

import android.view.View;

import com.garvotro.yallashoot.screens.matches.matchProfile.timeline.goalComment.GoalCommentActivity;

/** The goal's name row: opens the scorer's profile. */
public class GoalNameClickListener implements View.OnClickListener {

    private final GoalCommentActivity fragment;

    public GoalNameClickListener(GoalCommentActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Scorer side, the same call the title card and cancelled-goal row make.
        fragment.openPlayerProfile();
    }
}
