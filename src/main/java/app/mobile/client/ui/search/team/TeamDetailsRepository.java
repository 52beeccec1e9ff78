package app.mobile.client.ui.search.team;

import androidx.lifecycle.MutableLiveData;

import com.garvotro.yallashoot.core.database.TeamEntity;
import com.garvotro.yallashoot.core.database.TeamListDao;
import com.garvotro.yallashoot.core.helper.DatabaseHelper;
import com.garvotro.yallashoot.core.helper.NetworkHelper;
import com.garvotro.yallashoot.core.helper.SharedPreferencesHelper;
import com.garvotro.yallashoot.core.model.OrderPlayersDetailsObject;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.model.TeamObject;
import com.garvotro.yallashoot.core.network.Resource;

import java.util.List;

import javax.inject.Inject;

/**
 * The data of a team picked in search: the server ({@link #apiClient}: its news, videos and
 * players; the screen puts a fresh {@link #playersLiveData} here for each load) and the local
 * store ({@link #favouritesDao}: whether it is one of the user's teams).
 */
public class TeamDetailsRepository {

    public final NetworkHelper apiClient;
    public final DatabaseHelper favouritesDao;
    public final SharedPreferencesHelper preferences;

    public MutableLiveData<Resource<ResultModelBase<List<OrderPlayersDetailsObject>>>> playersLiveData =
            new MutableLiveData<>();

    @Inject
    public TeamDetailsRepository(NetworkHelper apiClient, DatabaseHelper favouritesDao,
                                 SharedPreferencesHelper preferences) {
        this.apiClient = apiClient;
        this.favouritesDao = favouritesDao;
        this.preferences = preferences;
    }

    /**
     * Makes team one of the user's teams or no longer one in the local store, and marks the
     * user's teams as changed so that the next start sends them to the server.
     */
    public void setFavourite(TeamObject team, boolean favourite) {
        TeamListDao dao = favouritesDao.getTeamListDao();
        TeamEntity entity = dao.find(team.getTeam_id());
        if (entity == null) {
            entity = TeamEntity.from(team);
        }
        entity.is_fav = favourite ? 1 : 0;
        dao.insertOrReplace(entity);
        preferences.editor.putBoolean("isHasFavoriteChangeToSendToServer", true).commit();
    }
}
