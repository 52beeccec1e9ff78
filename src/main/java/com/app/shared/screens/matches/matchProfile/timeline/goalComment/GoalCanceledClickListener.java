/*
 * Forwards a tap on the cancelled goal's row to the event screen, which does the profile opening.
 */
package com.app.shared.screens.matches.matchProfile.timeline.goalComment;

import android.view.View;

import com.garvotro.yallashoot.screens.matches.matchProfile.timeline.goalComment.GoalCommentActivity;

/** The cancelled goal's name row: opens the player's profile. */
public class GoalCanceledClickListener implements View.OnClickListener {

    private final GoalCommentActivity fragment;

    public GoalCanceledClickListener(GoalCommentActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Scorer side: openPlayerProfile, not openOutPlayerProfile, which the assist and
        // leaving-player rows use.
        fragment.openPlayerProfile();
    }
}
