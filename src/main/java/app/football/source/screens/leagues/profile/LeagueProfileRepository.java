package app.football.source.screens.leagues.profile;

import androidx.lifecycle.MutableLiveData;

import com.garvotro.yallashoot.core.database.TeamEntity;
import com.garvotro.yallashoot.core.database.TeamListDao;
import com.garvotro.yallashoot.core.helper.DatabaseHelper;
import com.garvotro.yallashoot.core.helper.FirebaseHelper;
import com.garvotro.yallashoot.core.helper.NetworkHelper;
import com.garvotro.yallashoot.core.helper.SharedPreferencesHelper;
import com.garvotro.yallashoot.core.model.OrderLeagueDetailsObject;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.model.TeamObject;
import com.garvotro.yallashoot.core.network.Resource;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Following a league from its profile: a league is followed by making all its teams the user's
 * own (the local store, their push topics; the server gets the user's teams at the next start).
 * The teams of a league with standings come from its table ({@link #remoteSource},
 * {@link #followLiveData}); the follow state is kept as isFavoriteAllLeagueTeams + league id.
 * {@link #favouritesDao} also tells whether the league itself is followed (its matches shown).
 */
public class LeagueProfileRepository {

    public final NetworkHelper remoteSource;
    public final DatabaseHelper favouritesDao;
    public final SharedPreferencesHelper preferencesHelper;
    public final FirebaseHelper firebaseHelper;
    public MutableLiveData<Resource<ResultModelBase<List<OrderLeagueDetailsObject>>>> followLiveData;

    @Inject
    public LeagueProfileRepository(NetworkHelper remoteSource, DatabaseHelper favouritesDao,
                                   SharedPreferencesHelper preferencesHelper, FirebaseHelper firebaseHelper) {
        this.remoteSource = remoteSource;
        this.favouritesDao = favouritesDao;
        this.preferencesHelper = preferencesHelper;
        this.firebaseHelper = firebaseHelper;
    }

    /** Makes teams (league leagueId's) the user's own when follow, else no longer; keeps the state. */
    public void followTeams(int leagueId, List<TeamObject> teams, boolean follow) {
        TeamListDao dao = favouritesDao.getTeamListDao();
        if (follow) {
            dao.save(teams, true);
        }
        for (TeamObject team : teams) {
            TeamEntity stored = dao.find(team.getTeam_id());
            if (follow) {
                String topic = String.valueOf(team.getTeam_id());
                firebaseHelper.subscribeTopic(topic, task -> Timber.d("subscribe %s: %s", topic, task.isSuccessful()));
            } else if (stored != null && stored.is_fav == 1) {
                stored.is_fav = 0;
                dao.insertOrReplace(stored);
                String topic = firebaseHelper.buildTopicName(stored.team_id, stored.topic);
                firebaseHelper.unsubscribeTopic(topic, task -> Timber.d("unsubscribe %s: %s", topic, task.isSuccessful()));
            }
        }
        preferencesHelper.editor.putBoolean("isFavoriteAllLeagueTeams" + leagueId, follow)
                .putBoolean("isHasFavoriteChangeToSendToServer", true).commit();
    }
}
