/*
 * A tap on the league profile's follow button hands the id of the first league in leagues to the
 * profile screen's loadLeagueProfile, which does the rest of the follow or unfollow.
 */
package app.football.source.screens.leagues.profile;

import android.view.View;

import com.garvotro.yallashoot.core.model.LeagueProfileObject;
import com.garvotro.yallashoot.screens.leagues.leagueProfile.LeagueProfileActivity;

import java.util.List;

/**
 * The league profile's follow button: follows all the league's teams, or stops following them.
 */
public class FollowClickListener implements View.OnClickListener {

    private final LeagueProfileActivity fragment;
    private final List<LeagueProfileObject> leagues;

    public FollowClickListener(LeagueProfileActivity fragment, List<LeagueProfileObject> leagues) {
        this.fragment = fragment;
        this.leagues = leagues;
    }

    @Override
    public void onClick(View view) {
        // An empty leagues list makes get(0) throw.
        fragment.loadLeagueProfile(leagues.get(0).getDep_id());
    }
}
