package com.garvotro.yallashoot.core.repository;

import androidx.lifecycle.MutableLiveData;

import com.garvotro.yallashoot.core.helper.NetworkHelper;
import com.garvotro.yallashoot.core.model.OrderPlayersDetailsObject;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.network.Resource;

import java.util.List;

import javax.inject.Inject;

/**
 * The players' requests: one player's figures in each of his leagues (getPlayerInfo), and the
 * top scorers or top assists of a league or the players of a team (getItemPlayersDetailed /
 * getItemPlayersAssistDetailed). Each request answers in a new LiveData.
 */
public class PlayersRepository {

    public final NetworkHelper networkHelper;

    @Inject
    public PlayersRepository(NetworkHelper networkHelper) {
        this.networkHelper = networkHelper;
    }

    /** The player's row for his default league, his other leagues in other_info. */
    public MutableLiveData<Resource<ResultModelBase<List<OrderPlayersDetailsObject>>>> getPlayerInfo(int playerId) {
        MutableLiveData<Resource<ResultModelBase<List<OrderPlayersDetailsObject>>>> liveData = new MutableLiveData<>();
        networkHelper.apiClient.getService().getPlayerInfo(networkHelper.accountHelper.getUserToken(), 1, playerId)
                .enqueue(new PlayersDetailsCallback(networkHelper, liveData));
        return liveData;
    }

    /**
     * The players of itemId, an item of itemType ("dep" a league, "team" a team): ordered by goals,
     * or by assists when assists is set, as the server sends them.
     */
    public MutableLiveData<Resource<ResultModelBase<List<OrderPlayersDetailsObject>>>> getItemPlayers(String itemId, String itemType,
                                                                                                       boolean assists) {
        MutableLiveData<Resource<ResultModelBase<List<OrderPlayersDetailsObject>>>> liveData = new MutableLiveData<>();
        String token = networkHelper.accountHelper.getUserToken();
        (assists ? networkHelper.apiClient.getService().getItemPlayersAssistDetailed(token, 1, itemId, itemType, 1)
                : networkHelper.apiClient.getService().getItemPlayersDetailed(token, 1, itemId, itemType, 1))
                .enqueue(new PlayersDetailsCallback(networkHelper, liveData));
        return liveData;
    }
}
