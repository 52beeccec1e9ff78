package com.garvotro.yallashoot.screens.matches.matchProfile.timeline.goalComment.comments;

import android.view.View;

/**
 * "Show comments" on a list whose comments the user hid: they are shown again, here and on the
 * other screens, and loaded.
 */
public class HiddenCommentsClickListener implements View.OnClickListener {

    private final CommentFragmentHelper helper;

    public HiddenCommentsClickListener(CommentFragmentHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View view) {
        helper.viewModel.preferences.setHideComments(false);
        helper.showCommentsView();
        helper.loadData(false);
    }
}
