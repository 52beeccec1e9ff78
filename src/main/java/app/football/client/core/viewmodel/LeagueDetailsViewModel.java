package app.football.client.core.viewmodel;

import androidx.lifecycle.ViewModel;

import com.garvotro.yallashoot.core.model.LeagueRoomObject;
import com.garvotro.yallashoot.core.model.OrderLeagueDetailsObject;
import com.garvotro.yallashoot.screens.common.widgets.spinner.LeagueSpinnerAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.football.client.screens.leagues.orderdetails.LeagueDetailsRepository;

/**
 * The state of a league standings table: the league shown ({@link #depId}) and the one it was
 * opened for ({@link #defaultDepId}), the rows last loaded ({@link #standings}), how it is shown
 * (from the order page: {@link #showList}; with a league spinner: {@link #showDipsList}; in a
 * match: {@link #fromMatchProfile}, whose teams {@link #team1} and {@link #team2} stand out) and
 * the spinner's leagues and adapter.
 */
public class LeagueDetailsViewModel extends ViewModel {

    public final LeagueDetailsRepository repository;
    public List<OrderLeagueDetailsObject> standings;
    public String depId;
    public String defaultDepId;
    public boolean showList;
    public boolean showDipsList;
    public boolean fromMatchProfile;
    public int team1;
    public int team2;
    public ArrayList<LeagueRoomObject> leagues;
    public LeagueSpinnerAdapter<LeagueRoomObject> adapter;

    @Inject
    public LeagueDetailsViewModel(LeagueDetailsRepository repository) {
        this.repository = repository;
    }
}
