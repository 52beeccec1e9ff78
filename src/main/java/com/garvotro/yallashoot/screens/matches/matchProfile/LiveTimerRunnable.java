package com.garvotro.yallashoot.screens.matches.matchProfile;

import com.garvotro.yallashoot.core.model.MatchObject;

/**
 * The header's live minute while no minute event has come: the minutes since kick-off (the
 * break counted, as the events count it), worked out from the match's kick-off and shown again
 * every half minute.
 */
public class LiveTimerRunnable implements Runnable {

    private final MatchProfileActivity fragment;

    public LiveTimerRunnable(MatchProfileActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getContext() == null || fragment.viewModel.matchInfo == null || fragment.viewModel.liveTimeUpdated) return;
        MatchObject match = fragment.viewModel.matchInfo.getValue();
        if (match == null) return;
        long minutes = -fragment.methods.minutesFromNow(match.getLive_date() + " " + match.getLive_h() + ":" + match.getLive_m() + match.getLive_pam());
        match.setActualMin((int) Math.max(minutes, 0L));
        fragment.updateLiveTime(match.getActualMin());
        fragment.viewModel.handler.postDelayed(this, 30000L);
    }
}
