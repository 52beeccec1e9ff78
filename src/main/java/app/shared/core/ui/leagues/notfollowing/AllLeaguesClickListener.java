package app.shared.core.ui.leagues.notfollowing;

import android.view.View;

import com.garvotro.yallashoot.screens.leagues.leagueFollowing.LeaguesNotFollowingActivity;
import com.garvotro.yallashoot.screens.main.MainActivity;

/**
 * The hidden leagues' "all leagues" button: opens the list of every league, from which a league's
 * profile can be opened and the league followed again.
 */
public class AllLeaguesClickListener implements View.OnClickListener {

    private final LeaguesNotFollowingActivity fragment;

    public AllLeaguesClickListener(LeaguesNotFollowingActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getActivity() instanceof MainActivity) {
            ((MainActivity) fragment.getActivity()).openAllLeagues();
        }
    }
}
