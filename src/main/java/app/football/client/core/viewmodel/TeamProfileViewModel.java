package app.football.client.core.viewmodel;

import androidx.lifecycle.ViewModel;

import com.garvotro.yallashoot.core.helper.FavoriteTeamHelper;
import com.garvotro.yallashoot.core.helper.TeamRepository;
import com.garvotro.yallashoot.core.model.TeamObject;
import com.garvotro.yallashoot.screens.leagues.leaguesOrderDetails.OrderLeagueDetailsFragment;
import com.garvotro.yallashoot.screens.matches.matches.MatchesFragment;
import com.garvotro.yallashoot.screens.news.allNews.newsList.NewsListFragment;
import com.garvotro.yallashoot.screens.players.playersOrderDetails.OrderPlayersDetailsFragment;

import javax.inject.Inject;

/**
 * The team profile: the team it was opened with (arguments), whether it opens on the news tab,
 * and its tabs (matches, news, standings, players), built once.
 */
public class TeamProfileViewModel extends ViewModel {

    public final TeamRepository teamRepository;
    public final FavoriteTeamHelper favoriteTeams;

    public TeamObject teamObject;
    /** The transition name of the logo the opening screen shares. */
    public String transactionExtra = "";
    public boolean openNews;
    public boolean isTabsSetup;

    public MatchesFragment matchesFragment;
    public NewsListFragment newsFragment;
    public OrderLeagueDetailsFragment standingsFragment;
    public OrderPlayersDetailsFragment playersFragment;

    @Inject
    public TeamProfileViewModel(TeamRepository teamRepository, FavoriteTeamHelper favoriteTeams) {
        this.teamRepository = teamRepository;
        this.favoriteTeams = favoriteTeams;
    }

    /**
     * The league of the team's standings: the one the local store keeps for the team, or the
     * team's own when the store does not know it.
     */
    public int resolveDepId(int teamId) {
        int stored = teamRepository.storedDepId(teamId);
        return stored > 0 ? stored : teamObject.getDep_id();
    }
}
