package app.main.code.screens.players.profile.order;

import com.garvotro.yallashoot.core.model.OrderPlayersDetailsObject;
import com.garvotro.yallashoot.screens.players.playerProfile.playerProfileOrder.PlayerProfileOrderFragment;

/**
 * The player's league entries list: the entry picked shows its league's scorers, reloaded
 * unless the tab is hidden.
 */
public class PlayerLeaguesListener implements PlayerLeaguesAdapter.OnLeagueSelectedListener {

    private final PlayerProfileOrderFragment fragment;

    public PlayerLeaguesListener(PlayerProfileOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLeagueSelected(OrderPlayersDetailsObject entry) {
        fragment.setData(entry, fragment.isHidden());
    }
}
