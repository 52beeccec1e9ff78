package app.football.source.core.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.garvotro.yallashoot.core.model.LeagueProfileObject;
import com.garvotro.yallashoot.core.model.OrderLeagueDetailsObject;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.model.TeamObject;
import com.garvotro.yallashoot.core.network.Resource;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows (isFollow) or unfollows a league with standings once its table has come: its teams
 * become the user's own or no longer. The league followed, or an empty list when the table could
 * not be had, goes to result.
 */
public class FollowObserver<T> implements Observer<T> {

    private final LeagueProfileViewModel viewModel;
    private final MutableLiveData<ArrayList<LeagueProfileObject>> result;
    private final boolean isFollow;

    public FollowObserver(LeagueProfileViewModel viewModel, MutableLiveData<ArrayList<LeagueProfileObject>> result, boolean isFollow) {
        this.viewModel = viewModel;
        this.result = result;
        this.isFollow = isFollow;
    }

    @Override
    public void onChanged(T value) {
        ArrayList<LeagueProfileObject> followed = new ArrayList<>();
        if (value instanceof Resource.Success) {
            ResultModelBase<List<OrderLeagueDetailsObject>> body =
                    ((Resource.Success<ResultModelBase<List<OrderLeagueDetailsObject>>>) value).data;
            if (body.isStatus() && body.getItems() != null) {
                List<TeamObject> teams = new ArrayList<>();
                for (OrderLeagueDetailsObject row : body.getItems()) {
                    teams.add(new TeamObject(row.getTeam_id(), row.getTeam_name(), row.getTeam_name_en(),
                            row.getTeam_logo(), viewModel.leagueId, 0, 0, 0, 1, 0));
                }
                viewModel.repository.followTeams(viewModel.leagueId, teams, isFollow);
                followed.add(league(viewModel));
            }
        }
        result.setValue(followed);
    }

    /** The league of viewModel as the follow result names it. */
    static LeagueProfileObject league(LeagueProfileViewModel viewModel) {
        LeagueProfileObject league = new LeagueProfileObject();
        league.setDep_id(viewModel.leagueId);
        league.setDep_name(viewModel.leagueName == null ? "" : viewModel.leagueName);
        league.setDep_name_en(viewModel.leagueNameEn == null ? "" : viewModel.leagueNameEn);
        league.setDep_logo(viewModel.leagueLogo == null ? "" : viewModel.leagueLogo);
        return league;
    }
}
