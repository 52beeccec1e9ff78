package com.garvotro.yallashoot.screens.matches.matchProfile.timeline.goalComment.comments;

import android.view.View;

import com.garvotro.yallashoot.screens.main.MainActivity;

/**
 * The send button: a guest is taken to sign in first; a member's comment is sent.
 */
public class SendClickListener implements View.OnClickListener {

    /** MainActivity.openLogin's type for signing in. */
    public static final int LOGIN_SIGN_IN = 10;

    private final CommentFragmentHelper helper;

    public SendClickListener(CommentFragmentHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View view) {
        if (helper.viewModel.preferences.getUserId() <= 0) {
            if (helper.activity instanceof MainActivity) {
                ((MainActivity) helper.activity).openLogin(LOGIN_SIGN_IN);
            }
            return;
        }
        helper.loadData(true);
    }
}
