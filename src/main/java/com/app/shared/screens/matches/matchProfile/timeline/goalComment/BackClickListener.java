package com.app.shared.screens.matches.matchProfile.timeline.goalComment;

import android.view.View;

import com.garvotro.yallashoot.screens.matches.matchProfile.timeline.goalComment.GoalCommentActivity;

/** The event screen's back button: goes back as the system back key does. */
public class BackClickListener implements View.OnClickListener {

    private final GoalCommentActivity fragment;

    public BackClickListener(GoalCommentActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getActivity() != null) fragment.getActivity().onBackPressed();
    }
}
