package app.football.client.core.viewmodel;

import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

import app.football.client.screens.leagues.order.LeagueOrderHolder;
import app.football.client.screens.leagues.order.OrderLeaguesAdapter;

/**
 * A league order page's state: its type ({@link #pageType}: 12 the leagues with standings, else
 * the leagues with scorers), where its list comes from ({@link #holder}) and the list's adapter.
 */
public class LeagueOrderViewModel extends ViewModel {

    public final LeagueOrderHolder holder;
    public int pageType;
    public OrderLeaguesAdapter adapter;

    @Inject
    public LeagueOrderViewModel(LeagueOrderHolder holder) {
        this.holder = holder;
    }
}
