package app.football.source.core.viewmodel;

import androidx.lifecycle.ViewModel;

import com.garvotro.yallashoot.screens.leagues.leaguesOrderDetails.OrderLeagueDetailsFragment;
import com.garvotro.yallashoot.screens.matches.matches.MatchesFragment;
import com.garvotro.yallashoot.screens.players.playersOrderDetails.OrderPlayersDetailsFragment;

import javax.inject.Inject;

import app.football.source.screens.leagues.profile.LeagueProfileRepository;
import com.garvotro.yallashoot.screens.news.allNews.newsList.NewsListFragment;

/**
 * A league profile's state: the league as it was opened (id, names, logo, whether it has
 * standings and scorers: 1 when it does), the logo's shared-element transition, the tabs' screens
 * (built once: {@link #tabsReady}) and where following the league's teams goes
 * ({@link #repository}).
 */
public class LeagueProfileViewModel extends ViewModel {

    public final LeagueProfileRepository repository;
    public int leagueId;
    public int hasStanding;
    public int hasPlayers;
    public String leagueName;
    public String leagueNameEn;
    public String leagueLogo;
    public String transitionName;
    public int leagueNum;
    public boolean tabsReady;
    public MatchesFragment matchesFragment;
    public OrderLeagueDetailsFragment standingsFragment;
    public OrderPlayersDetailsFragment scorersFragment;
    public NewsListFragment newsFragment;

    @Inject
    public LeagueProfileViewModel(LeagueProfileRepository repository) {
        this.repository = repository;
    }
}
