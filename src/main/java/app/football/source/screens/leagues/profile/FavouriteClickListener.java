package app.football.source.screens.leagues.profile;

import android.view.View;

import com.garvotro.yallashoot.core.model.LeagueNotFollowingObject;
import com.garvotro.yallashoot.core.model.LeagueProfileObject;
import com.garvotro.yallashoot.screens.leagues.leagueProfile.LeagueProfileActivity;

import java.util.List;

/**
 * The league profile's heart: follows the league (its matches show on the home list) or stops
 * following it (it moves to the hidden leagues), in the local store.
 */
public class FavouriteClickListener implements View.OnClickListener {

    private final LeagueProfileActivity fragment;
    private final List<LeagueProfileObject> leagues;

    public FavouriteClickListener(LeagueProfileActivity fragment, List<LeagueProfileObject> leagues) {
        this.fragment = fragment;
        this.leagues = leagues;
    }

    @Override
    public void onClick(View view) {
        LeagueProfileObject league = leagues.get(0);
        boolean follow = !fragment.favouriteButton.isChecked();
        fragment.followManager.setLeagueFollowed(
                new LeagueNotFollowingObject(league.getDep_id(), league.getDep_name(), league.getDep_logo()), follow);
        fragment.favouriteButton.setChecked(follow);
    }
}
