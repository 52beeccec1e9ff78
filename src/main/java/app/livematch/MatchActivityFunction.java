/*
 * Captures the notifier, the match id and four labels, so that updateMatchActivity can later be
 * called with only the two runtime arguments. The constructor's home and away labels are stored as
 * homeTeam and awayTeam.
 */
package app.livematch;

import com.garvotro.yallashoot.LiveMatchActivityNotifier;

import functions.ComposeFunction2;
import tasks.Continuation;

public final class MatchActivityFunction implements ComposeFunction2 {
    public final LiveMatchActivityNotifier notifier;
    public final int matchId;
    public final String title;
    public final String subtitle;
    public final String homeTeam;
    public final String awayTeam;

    public MatchActivityFunction(LiveMatchActivityNotifier owner, int matchId,
                                 String title, String subtitle,
                                 String homeLabel, String awayLabel) {
        this.notifier = owner;
        this.matchId = matchId;
        this.title = title;
        this.subtitle = subtitle;
        this.homeTeam = homeLabel;
        this.awayTeam = awayLabel;
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        // param1 must be an Integer or null and param2 a Continuation; any other type throws
        // ClassCastException before the update runs.
        return LiveMatchActivityNotifier.updateMatchActivity(notifier, matchId, title, subtitle, homeTeam, awayTeam,
                (Integer) param1, (Continuation) param2);
    }
}
