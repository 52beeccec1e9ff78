/*
 * Forwards a tap on the leaving player's picture to the event screen, which opens his profile.
 */
package com.app.shared.screens.matches.matchProfile.timeline.goalComment;

import android.view.View;

import com.garvotro.yallashoot.screens.matches.matchProfile.timeline.goalComment.GoalCommentActivity;

/** The leaving player's picture: opens his profile. */
public class PlayerOutLayoutClickListener implements View.OnClickListener {

    private final GoalCommentActivity fragment;

    public PlayerOutLayoutClickListener(GoalCommentActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Out-player side; the incoming player's picture next to it calls openPlayerProfile
        // instead.
        fragment.openOutPlayerProfile();
    }
}
