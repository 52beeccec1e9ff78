package app.football.source.screens.leagues.profile;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.model.LeagueProfileObject;
import com.garvotro.yallashoot.screens.leagues.leagueProfile.LeagueProfileActivity;

import java.util.ArrayList;

/**
 * Ends a follow of league leagueId on its profile: the follow button comes back in the state kept
 * (isFavoriteAllLeagueTeams + id), and a short message says what happened (an empty result: the
 * league's teams could not be had).
 */
public class FollowResultObserver implements Observer<ArrayList<LeagueProfileObject>> {

    private final LeagueProfileActivity fragment;
    private final int leagueId;

    public FollowResultObserver(LeagueProfileActivity fragment, int leagueId) {
        this.fragment = fragment;
        this.leagueId = leagueId;
    }

    @Override
    public void onChanged(ArrayList<LeagueProfileObject> result) {
        fragment.followProgress.setVisibility(View.GONE);
        fragment.followButton.setVisibility(View.VISIBLE);
        boolean following = fragment.viewModel.repository.preferencesHelper.sharedPreferences
                .getBoolean("isFavoriteAllLeagueTeams" + leagueId, false);
        fragment.followButton.setChecked(following);
        if (fragment.getContext() != null) {
            int message = result == null || result.isEmpty() ? R.string.league_follow_failed
                    : following ? R.string.league_teams_followed : R.string.league_teams_unfollowed;
            Toast.makeText(fragment.getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
