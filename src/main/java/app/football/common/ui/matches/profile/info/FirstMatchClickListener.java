/*
 * Click handler that parses the match's live_home_id as a match id and asks the hosting
 * MainActivity to open that match's profile.
 */
package app.football.common.ui.matches.profile.info;

import android.view.View;

import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.screens.matches.matchProfile.matchInfo.MatchInfoFragment;

/** The details tab's first-leg row: opens the first leg's match (live_home_id). */
public class FirstMatchClickListener implements View.OnClickListener {

    private final MatchInfoFragment fragment;

    public FirstMatchClickListener(MatchInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Any failure is swallowed, so the tap simply does nothing. Examples are a null or
        // non-numeric id, or a host activity that is not MainActivity.
        try {
            int matchId = Integer.parseInt(fragment.viewModel.matchData.getLive_home_id());
            ((MainActivity) fragment.getActivity()).openMatchProfile(null, matchId, null, null, null, null, true);
        } catch (Exception ignored) {
        }
    }
}
