package app.mobile.core.common.viewmodel;

import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

import app.mobile.core.ui.players.order.assists.AssistsFragment;
import app.mobile.core.ui.players.order.scorers.TopScorersFragment;

/**
 * The state of a top scorers / top assists screen (OrderPlayersDetailsFragment): the screen it
 * is built for (calledFrom: player_profile, league_details, league_profile, team_profile,
 * match_profile) and its two tabs.
 */
public class OrderPlayersViewModel extends ViewModel {

    public String calledFrom = "";
    public TopScorersFragment topScorersFragment;
    public AssistsFragment assistsFragment;

    @Inject
    public OrderPlayersViewModel() {
    }
}
