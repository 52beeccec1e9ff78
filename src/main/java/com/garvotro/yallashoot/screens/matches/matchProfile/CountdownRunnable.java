package com.garvotro.yallashoot.screens.matches.matchProfile;

import com.garvotro.yallashoot.core.model.MatchObject;
import com.garvotro.yallashoot.utility.AppMethods;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The header's countdown to the kick-off of a coming match: shows the time left every second;
 * once the kick-off is reached it stops and loads the match again (it may have started).
 */
public class CountdownRunnable implements Runnable {

    private final MatchProfileActivity fragment;

    public CountdownRunnable(MatchProfileActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getContext() == null || fragment.viewModel.matchInfo == null) return;
        MatchObject match = fragment.viewModel.matchInfo.getValue();
        if (match == null) return;
        long kickoff;
        try {
            Date date = new SimpleDateFormat(AppMethods.DATE_TIME_FORMAT, Locale.US)
                    .parse(match.getLive_date() + " " + match.getLive_h() + ":" + match.getLive_m() + match.getLive_pam());
            kickoff = date.getTime();
        } catch (Exception e) {
            return;
        }
        long diff = kickoff - System.currentTimeMillis();
        fragment.updateCountdown(Math.max(diff, 0L));
        if (diff > 0) {
            fragment.viewModel.handler.postDelayed(this, 1000L);
        } else {
            fragment.loadMatchData(false);
        }
    }
}
