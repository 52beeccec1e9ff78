package com.garvotro.yallashoot.core.viewmodel;

import androidx.lifecycle.ViewModel;

import com.garvotro.yallashoot.screens.leagues.leaguesOrderDetails.OrderLeagueDetailsFragment;
import com.garvotro.yallashoot.screens.players.playersOrderDetails.OrderPlayersDetailsFragment;

import javax.inject.Inject;

/**
 * The state of one league's standings or scorers page: the league ({@link #depId},
 * {@link #depName}), the page's type ({@link #pageType}: 12 standings, 13 scorers) and the child
 * screen it shows.
 */
public class OrderLeagueDetailsViewModel extends ViewModel {

    public int depId;
    public int pageType;
    public String depName;
    public OrderLeagueDetailsFragment leagueDetailsFragment;
    public OrderPlayersDetailsFragment playersDetailsFragment;

    @Inject
    public OrderLeagueDetailsViewModel() {
    }
}
