package app.football.source.core.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.garvotro.yallashoot.core.database.TeamEntity;
import com.garvotro.yallashoot.core.model.LeagueProfileObject;
import com.garvotro.yallashoot.core.model.TeamObject;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine that follows (isFollow) or unfollows a league without standings: its teams are
 * the local store's teams of the league, which become the user's own or no longer. The league
 * followed, or an empty list when the store has none of its teams, is posted to result.
 */
public class FollowLeagueTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    private final LeagueProfileViewModel viewModel;
    private final int leagueId;
    private final boolean isFollow;
    private final MutableLiveData<ArrayList<LeagueProfileObject>> result;

    /** completion is the coroutine's continuation when it is made as a suspend lambda (unused). */
    public FollowLeagueTask(LeagueProfileViewModel viewModel, int leagueId, boolean isFollow,
                            MutableLiveData<ArrayList<LeagueProfileObject>> result, Continuation<?> completion) {
        this.viewModel = viewModel;
        this.leagueId = leagueId;
        this.isFollow = isFollow;
        this.result = result;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        List<TeamObject> teams = new ArrayList<>();
        for (TeamEntity team : viewModel.repository.favouritesDao.getTeamListDao().getAll()) {
            if (team.dep_id == leagueId) {
                teams.add(team.toTeamObject());
            }
        }
        ArrayList<LeagueProfileObject> followed = new ArrayList<>();
        if (!teams.isEmpty()) {
            viewModel.repository.followTeams(leagueId, teams, isFollow);
            followed.add(FollowObserver.league(viewModel));
        }
        result.postValue(followed);
        return Unit.INSTANCE;
    }
}
