package app.sports.client.screens.main.search;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.garvotro.yallashoot.core.database.LeagueEntity;
import com.garvotro.yallashoot.core.database.LocalDatabase;
import com.garvotro.yallashoot.core.database.TeamEntity;
import com.garvotro.yallashoot.core.helper.DatabaseHelper;
import com.garvotro.yallashoot.core.helper.NetworkHelper;
import com.garvotro.yallashoot.core.helper.SharedPreferencesHelper;
import com.garvotro.yallashoot.core.model.LeagueRoomObject;
import com.garvotro.yallashoot.core.model.OrderPlayersDetailsObject;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.model.TeamObject;
import com.garvotro.yallashoot.core.network.Resource;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * The search pages' data: the most searched teams, players and leagues (the page puts a fresh
 * LiveData here for each load and fills it through {@link #dataSource}), the players a keyword
 * finds on the server, the teams and leagues it finds in the local store, and the last searches
 * kept in {@link #preferences}.
 */
public class SearchRepository {

    public final NetworkHelper dataSource;
    public final SharedPreferencesHelper preferences;
    private final DatabaseHelper localStore;
    private final Context context;

    public MutableLiveData<List<TeamObject>> mostSearchesTeams = new MutableLiveData<>();
    public MutableLiveData<List<OrderPlayersDetailsObject>> mostSearchesPlayers = new MutableLiveData<>();
    public MutableLiveData<List<LeagueRoomObject>> mostSearchesDeps = new MutableLiveData<>();

    @Inject
    public SearchRepository(NetworkHelper dataSource, SharedPreferencesHelper preferences,
                            DatabaseHelper localStore, Context context) {
        this.dataSource = dataSource;
        this.preferences = preferences;
        this.localStore = localStore;
        this.context = context;
    }

    /** The players whose name (Arabic or English) holds keyword, from the server. */
    public MutableLiveData<Resource<ResultModelBase<List<OrderPlayersDetailsObject>>>> searchPlayers(String keyword) {
        MutableLiveData<Resource<ResultModelBase<List<OrderPlayersDetailsObject>>>> liveData = new MutableLiveData<>();
        dataSource.enqueue(dataSource.apiClient.getService()
                .searchPlayers(dataSource.accountHelper.getUserToken(), 1, keyword, 1), liveData);
        return liveData;
    }

    /** The teams of the local store whose name (Arabic or English) holds keyword. */
    public List<TeamObject> searchTeams(String keyword) {
        List<TeamObject> teams = new ArrayList<>();
        for (TeamEntity team : localStore.getTeamListDao().getAll()) {
            if (matches(keyword, team.team_name, team.team_name_en)) {
                teams.add(team.toTeamObject());
            }
        }
        return teams;
    }

    /** The leagues of the local store whose name (Arabic or English) holds keyword. */
    public List<LeagueRoomObject> searchLeagues(String keyword) {
        List<LeagueRoomObject> leagues = new ArrayList<>();
        for (LeagueEntity league : LocalDatabase.getInstance(context).leagueDao().getAll()) {
            if (matches(keyword, league.dep_name, league.dep_name_en)) {
                leagues.add(new LeagueRoomObject(league.dep_id, league.dep_name, league.dep_name_en,
                        league.dep_logo, 0, 0));
            }
        }
        return leagues;
    }

    private static boolean matches(String keyword, String name, String nameEn) {
        String key = keyword.trim().toLowerCase(Locale.ROOT);
        return !key.isEmpty() && (name.toLowerCase(Locale.ROOT).contains(key)
                || nameEn.toLowerCase(Locale.ROOT).contains(key));
    }
}
