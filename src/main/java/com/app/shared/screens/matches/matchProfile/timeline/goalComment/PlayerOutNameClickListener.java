package com.app.shared.screens.matches.matchProfile.timeline.goalComment;

import android.view.View;

import com.garvotro.yallashoot.screens.matches.matchProfile.timeline.goalComment.GoalCommentActivity;

/** The substitution's name row: opens the profile of the player who left. */
public class PlayerOutNameClickListener implements View.OnClickListener {

    private final GoalCommentActivity fragment;

    public PlayerOutNameClickListener(GoalCommentActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openOutPlayerProfile();
    }
}
