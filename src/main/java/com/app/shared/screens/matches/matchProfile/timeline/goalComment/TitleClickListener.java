/*
 * Forwards a tap on the event's title card to the event screen, which opens the player's profile.
 */
package com.app.shared.screens.matches.matchProfile.timeline.goalComment;

import android.view.View;

import com.garvotro.yallashoot.screens.matches.matchProfile.timeline.goalComment.GoalCommentActivity;

/** The event's title card: opens the player's profile. */
public class TitleClickListener implements View.OnClickListener {

    private final GoalCommentActivity fragment;

    public TitleClickListener(GoalCommentActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The title holds the player's name, so it leads to the same profile as the name rows.
        fragment.openPlayerProfile();
    }
}
