package app.football.source.screens.leagues.profile;

import android.view.View;

import com.garvotro.yallashoot.screens.leagues.leagueProfile.LeagueProfileActivity;

/**
 * The frame around the league profile's heart: a tap on it is a tap on the heart.
 */
public class FavouriteFrameClickListener implements View.OnClickListener {

    private final LeagueProfileActivity fragment;

    public FavouriteFrameClickListener(LeagueProfileActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.favouriteButton.performClick();
    }
}
