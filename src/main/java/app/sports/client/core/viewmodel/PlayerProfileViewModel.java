package app.sports.client.core.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.garvotro.yallashoot.core.model.OrderPlayersDetailsObject;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.network.Resource;
import com.garvotro.yallashoot.core.repository.PlayersRepository;
import com.garvotro.yallashoot.screens.matches.matches.MatchesFragment;
import com.garvotro.yallashoot.screens.players.playerProfile.playerDetails.PlayerDetailsFragment;
import com.garvotro.yallashoot.screens.players.playerProfile.playerProfileOrder.PlayerProfileOrderFragment;

import java.util.List;

import javax.inject.Inject;

/**
 * The state of a player profile (PlayerProfileActivity): the player shown, the shared-element
 * name of his picture, and the tabs (details, matches, then the league entries at orderTabIndex)
 * once built.
 */
public class PlayerProfileViewModel extends ViewModel {

    public final PlayersRepository repository;

    /** The player as opened, replaced by his full record (getPlayerInfo) once loaded. */
    public OrderPlayersDetailsObject playerDetails;
    public String transitionName = "";

    public boolean tabsInitialized;
    public PlayerDetailsFragment detailsFragment;
    public MatchesFragment matchesFragment;
    public PlayerProfileOrderFragment orderFragment;
    /** The place of the league entries tab, after details (0) and matches (1). */
    public int orderTabIndex = 2;

    private LiveData<Resource<ResultModelBase<List<OrderPlayersDetailsObject>>>> detailsData;

    @Inject
    public PlayerProfileViewModel(PlayersRepository repository) {
        this.repository = repository;
    }

    /**
     * Loads the player's record (getPlayerInfo) into a new LiveData; owner's observers of the
     * previous one are dropped.
     */
    public LiveData<Resource<ResultModelBase<List<OrderPlayersDetailsObject>>>> getPlayerDetails(int playerId, LifecycleOwner owner) {
        if (detailsData != null) {
            detailsData.removeObservers(owner);
        }
        detailsData = repository.getPlayerInfo(playerId);
        return detailsData;
    }
}
