package app.football.source.screens.leagues.profile;

import android.view.View;

import com.garvotro.yallashoot.screens.leagues.leagueProfile.LeagueProfileActivity;

/**
 * The frame around the league profile's follow button: a tap on it is a tap on the button.
 */
public class FollowFrameClickListener implements View.OnClickListener {

    private final LeagueProfileActivity fragment;

    public FollowFrameClickListener(LeagueProfileActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.followButton.performClick();
    }
}
