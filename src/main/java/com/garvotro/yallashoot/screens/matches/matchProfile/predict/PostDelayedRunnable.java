/*
 * Runs once the user space tab's root view exists and copies every view it needs onto the
 * fragment's public fields. Fragment code that reads those fields must therefore run after this.
 * It then attaches the keyboard height callback and the three vote taps, each going through
 * MatchPredictions2Fragment.observeConnection with a position. refreshContent comes last, once
 * everything is bound.
 */
package com.garvotro.yallashoot.screens.matches.matchProfile.predict;

import android.view.View;

import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.utility.CallbackHolder;

/**
 * Sets up the user space tab once its view is in place: binds its views, hands the keyboard
 * height to the tab (CallbackHolder), makes the two team logos and the draw button vote, then
 * loads the split and the match's comments.
 */
public class PostDelayedRunnable implements Runnable {

    private final MatchPredictions2Fragment fragment;

    public PostDelayedRunnable(MatchPredictions2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        View root = fragment.rootView;
        // A delayed post can run after the fragment has lost its context or its rootView. In that
        // case nothing is bound and no listener is set.
        if (fragment.getContext() == null || root == null) return;
        fragment.loadingView = root.findViewById(R.id.relative_loading);
        fragment.predictionContainer = root.findViewById(R.id.const_prediction_container);
        fragment.predictionLayout = root.findViewById(R.id.const_prediction);
        fragment.teamAWinIcon = root.findViewById(R.id.imgview_team_a_win);
        fragment.teamAUnused = root.findViewById(R.id.txv_team_a);
        fragment.teamAPercentText = root.findViewById(R.id.txv_team_a_percent);
        fragment.teamAProgress = root.findViewById(R.id.progress_team_a);
        fragment.teamBWinIcon = root.findViewById(R.id.imgview_team_b_win);
        fragment.teamBPercentText = root.findViewById(R.id.txv_team_b_percent);
        fragment.teamBProgress = root.findViewById(R.id.progress_team_b);
        fragment.drawWinIcon = root.findViewById(R.id.imgview_draw_win);
        fragment.drawPercentText = root.findViewById(R.id.txv_draw_percent);
        fragment.drawProgress = root.findViewById(R.id.progress_draw);
        fragment.commentsFrame = root.findViewById(R.id.frame_comments);
        fragment.teamALogoTop = root.findViewById(R.id.imgview_team_a_top);
        fragment.teamALogoBottom = root.findViewById(R.id.imgview_team_a_bottom);
        fragment.teamBLogoTop = root.findViewById(R.id.imgview_team_b_top);
        fragment.teamBLogoBottom = root.findViewById(R.id.imgview_team_b_bottom);
        fragment.headerLayout = root.findViewById(R.id.const_header);
        fragment.footerLayout = root.findViewById(R.id.const_footer);
        fragment.headerCard = root.findViewById(R.id.card_header);
        fragment.linearContainer = root.findViewById(R.id.linear_container);
        fragment.motionLayout = root.findViewById(R.id.motion_prediction);
        fragment.noInternetLayout = root.findViewById(R.id.no_internet);

        // CallbackHolder needs the activity, so it is created only while one is present. Otherwise
        // callbackHolder keeps whatever it held before.
        if (fragment.getActivity() != null) {
            fragment.callbackHolder = new CallbackHolder(fragment.getActivity());
            fragment.callbackHolder.callback = fragment;
            fragment.callbackHolder.start();
        }
        // Positions are 1 team A, 2 team B and 3 draw, the same numbering ConnectionObserver turns
        // into a score. Only the top logos vote; the bottom logos get no listener here.
        fragment.teamALogoTop.setOnClickListener(v -> MatchPredictions2Fragment.observeConnection(fragment, 1));
        fragment.teamBLogoTop.setOnClickListener(v -> MatchPredictions2Fragment.observeConnection(fragment, 2));
        root.findViewById(R.id.btn_predict_draw).setOnClickListener(v -> MatchPredictions2Fragment.observeConnection(fragment, 3));
        // Called after every field above is set, because loading the split and the comments uses
        // those views.
        fragment.refreshContent();
    }
}
