/*
 * Forwards a tap on the incoming player's picture to the event screen, which opens the profile.
 */
package com.app.shared.screens.matches.matchProfile.timeline.goalComment;

import android.view.View;

import com.garvotro.yallashoot.screens.matches.matchProfile.timeline.goalComment.GoalCommentActivity;

/** The incoming player's picture: opens his profile. */
public class PlayerInLayoutClickListener implements View.OnClickListener {

    private final GoalCommentActivity fragment;

    public PlayerInLayoutClickListener(GoalCommentActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Incoming side uses openPlayerProfile; the leaving player's picture uses
        // openOutPlayerProfile.
        fragment.openPlayerProfile();
    }
}
