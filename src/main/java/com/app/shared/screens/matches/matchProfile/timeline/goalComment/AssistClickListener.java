package com.app.shared.screens.matches.matchProfile.timeline.goalComment;

import android.view.View;

import com.garvotro.yallashoot.screens.matches.matchProfile.timeline.goalComment.GoalCommentActivity;

/** The goal's assist row: opens the profile of the player who gave the assist. */
public class AssistClickListener implements View.OnClickListener {

    private final GoalCommentActivity fragment;

    public AssistClickListener(GoalCommentActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openOutPlayerProfile();
    }
}
