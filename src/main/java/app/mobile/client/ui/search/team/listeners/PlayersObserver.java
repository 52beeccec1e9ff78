package app.mobile.client.ui.search.team.listeners;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.garvotro.yallashoot.core.model.OrderPlayersDetailsObject;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.network.Resource;
import com.garvotro.yallashoot.screens.main.search.itemSelected.SearchSelectedTeamDetailFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the players of a team picked in search once they came: the list (empty when there are none
 * or the request failed, which also shows the no-connection view and loads again when the page
 * is next shown).
 */
public class PlayersObserver implements Observer<Resource<ResultModelBase<List<OrderPlayersDetailsObject>>>> {

    private final SearchSelectedTeamDetailFragment fragment;
    private final LiveData<Resource<ResultModelBase<List<OrderPlayersDetailsObject>>>> liveData;

    public PlayersObserver(SearchSelectedTeamDetailFragment fragment,
                        LiveData<Resource<ResultModelBase<List<OrderPlayersDetailsObject>>>> liveData) {
        this.fragment = fragment;
        this.liveData = liveData;
    }

    @Override
    public void onChanged(Resource<ResultModelBase<List<OrderPlayersDetailsObject>>> resource) {
        liveData.removeObserver(this);
        List<OrderPlayersDetailsObject> players = null;
        if (resource instanceof Resource.Success) {
            players = ((Resource.Success<ResultModelBase<List<OrderPlayersDetailsObject>>>) resource).data.getItems();
        } else {
            fragment.dataLoaded = false;
            fragment.handleResource(resource, false, null, SearchSelectedTeamDetailFragment.TAG + " getItemPlayersDetailed");
        }
        fragment.viewModel.playersList = players == null ? new ArrayList<>() : new ArrayList<>(players);
        fragment.updatePlayersList();
    }
}
