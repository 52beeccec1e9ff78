package app.main.code.common.viewmodel;

import androidx.lifecycle.ViewModel;

import com.garvotro.yallashoot.core.model.OrderPlayersDetailsObject;
import com.garvotro.yallashoot.screens.players.playersOrderDetails.OrderPlayersDetailsFragment;

import java.util.List;

import javax.inject.Inject;

import app.main.code.screens.players.profile.order.PlayerLeaguesAdapter;

/**
 * The state of a player's league entries tab (PlayerProfileOrderFragment): his entries, their
 * list's adapter, and the scorers of the entry picked.
 */
public class PlayerProfileOrderViewModel extends ViewModel {

    public List<OrderPlayersDetailsObject> playersList;
    public PlayerLeaguesAdapter leaguesAdapter;
    public OrderPlayersDetailsFragment orderDetailsFragment;

    @Inject
    public PlayerProfileOrderViewModel() {
    }
}
