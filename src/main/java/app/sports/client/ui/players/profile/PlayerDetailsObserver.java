package app.sports.client.ui.players.profile;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.garvotro.yallashoot.core.model.OrderPlayersDetailsObject;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.network.Resource;
import com.garvotro.yallashoot.screens.players.playerProfile.PlayerProfileActivity;

import java.util.List;

/**
 * Takes the player's record (getPlayerInfo) into the profile: the player is replaced by it and
 * his picture (with the retired mark), header and tabs are bound again. A failed request leaves the profile as it was, to be
 * loaded again when it is shown next; the answer is observed once.
 */
public class PlayerDetailsObserver implements Observer<Resource<ResultModelBase<List<OrderPlayersDetailsObject>>>> {

    private final PlayerProfileActivity fragment;
    private final LiveData<Resource<ResultModelBase<List<OrderPlayersDetailsObject>>>> liveData;

    public PlayerDetailsObserver(PlayerProfileActivity fragment,
                                 LiveData<Resource<ResultModelBase<List<OrderPlayersDetailsObject>>>> liveData) {
        this.fragment = fragment;
        this.liveData = liveData;
    }

    @Override
    public void onChanged(Resource<ResultModelBase<List<OrderPlayersDetailsObject>>> resource) {
        liveData.removeObserver(this);
        fragment.handleResource(resource, false, null, PlayerProfileActivity.TAG);
        List<OrderPlayersDetailsObject> items = resource instanceof Resource.Success
                ? ((Resource.Success<ResultModelBase<List<OrderPlayersDetailsObject>>>) resource).data.getItems() : null;
        if (items == null || items.isEmpty()) {
            fragment.dataLoaded = false;
            try {
                fragment.countryShimmer.stopShimmer();
                fragment.detailsShimmer.stopShimmer();
            } catch (Exception ignored) {
            }
            return;
        }
        fragment.viewModel.playerDetails = items.get(0);
        fragment.dataLoaded = true;
        fragment.loadPlayerImage();
        fragment.bindPlayerHeader();
    }
}
