package app.mobile.core.ui.players.order.assists;

import app.mobile.core.ui.players.order.scorers.TopScorersFragment;

/**
 * The top assists tab of OrderPlayersDetailsFragment: the players of a league ordered by
 * assists (getItemPlayersAssistDetailed), as the top scorers tab lists goals.
 */
public class AssistsFragment extends TopScorersFragment {

    public static final String TAG = AssistsFragment.class.getSimpleName();

    @Override
    public boolean isAssists() {
        return true;
    }
}
