/*
 * Forwards a tap on the substitution's details row to the event screen, reaching the leaving
 * player's profile.
 */
package com.app.shared.screens.matches.matchProfile.timeline.goalComment;

import android.view.View;

import com.garvotro.yallashoot.screens.matches.matchProfile.timeline.goalComment.GoalCommentActivity;

/** The substitution's details row (the leaving player's name): opens his profile. */
public class PlayerOutClickListener implements View.OnClickListener {

    private final GoalCommentActivity fragment;

    public PlayerOutClickListener(GoalCommentActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Out-player side, the same call as the leaving player's picture, the name row and the
        // goal's assist row.
        fragment.openOutPlayerProfile();
    }
}
