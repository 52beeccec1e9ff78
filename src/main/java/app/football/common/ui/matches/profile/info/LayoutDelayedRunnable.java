/*
 * Runnable that sets click listeners on the info fragment's league, stadium, channel and
 * commentator rows. Each listener reads the view model's matchData at tap time, not when the
 * runnable runs, so it uses whatever match is loaded then. Nothing is wired if the fragment has no
 * context when the runnable runs.
 */
package app.football.common.ui.matches.profile.info;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvotro.yallashoot.core.model.MatchCommanderTitleObject;
import com.garvotro.yallashoot.core.model.MatchObject;
import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.screens.matches.matchProfile.matchInfo.MatchInfoFragment;

import java.util.List;

/**
 * Wires the details tab's rows once they are laid out: the league row opens the league's
 * profile, the stadium row its dialog, and the single channel and commentator rows theirs.
 */
public class LayoutDelayedRunnable implements Runnable {

    private final MatchInfoFragment fragment;
    private final ConstraintLayout leagueProfile;

    public LayoutDelayedRunnable(MatchInfoFragment fragment, ConstraintLayout leagueProfile) {
        this.fragment = fragment;
        this.leagueProfile = leagueProfile;
    }

    @Override
    public void run() {
        // A null context means the fragment is not attached, so no listener is set and the rows
        // stay inert.
        if (fragment.getContext() == null) return;
        leagueProfile.setOnClickListener(v -> {
            MatchObject match = fragment.viewModel.matchData;
            // A tap before the match has loaded, or after the activity is gone, is ignored.
            if (match == null || fragment.getActivity() == null) return;
            // Both flags default to 0, and a null or non-numeric value keeps 0. For example, "1"
            // gives 1, while null or "yes" gives 0.
            int hasStandings = 0;
            int hasPlayers = 0;
            try {
                hasStandings = Integer.parseInt(match.getHas_standings());
            } catch (Exception ignored) {
            }
            try {
                hasPlayers = Integer.parseInt(match.getHas_players());
            } catch (Exception ignored) {
            }
            ((MainActivity) fragment.getActivity()).openLeagueProfile(match.getDep_id(), hasStandings, hasPlayers,
                    match.getLive_dep(), match.getLive_dep(), "", 0, null, null);
        });
        fragment.stadiumLayout.setOnClickListener(v -> fragment.showStadiumDialog());
        fragment.channelLayout.setOnClickListener(v -> {
            List<MatchCommanderTitleObject> comms = fragment.viewModel.matchData == null ? null : fragment.viewModel.matchData.getCommList();
            // A channel id is passed only when there is exactly one broadcast. With no list, an
            // empty list or two entries, 0 is passed.
            fragment.showChannelDialog(comms != null && comms.size() == 1 ? comms.get(0).getChannelId() : 0);
        });
        fragment.commentatorLayout.setOnClickListener(v -> {
            List<MatchCommanderTitleObject> comms = fragment.viewModel.matchData == null ? null : fragment.viewModel.matchData.getCommList();
            // The same rule applies to the commentator: the single entry's commId, otherwise 0.
            fragment.showCommentatorDialog(comms != null && comms.size() == 1 ? comms.get(0).getCommId() : 0);
        });
    }
}
