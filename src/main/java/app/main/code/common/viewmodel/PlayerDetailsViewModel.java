package app.main.code.common.viewmodel;

import androidx.lifecycle.ViewModel;

import com.garvotro.yallashoot.core.model.OrderPlayersDetailsObject;

import java.util.List;

import javax.inject.Inject;

/**
 * The state of a player's figures tab (PlayerDetailsFragment): the player, and his entries (one
 * per league) that the spinner offers.
 */
public class PlayerDetailsViewModel extends ViewModel {

    public OrderPlayersDetailsObject playerDetails;
    public List<OrderPlayersDetailsObject> playersList;

    @Inject
    public PlayerDetailsViewModel() {
    }
}
