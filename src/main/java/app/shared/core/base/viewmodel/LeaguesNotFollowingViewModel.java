package app.shared.core.base.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.garvotro.yallashoot.core.model.LeagueNotFollowingObject;

import java.util.List;

import javax.inject.Inject;

import app.shared.core.ui.leagues.notfollowing.LeaguesNotFollowingAdapter;
import app.shared.core.ui.leagues.notfollowing.LeaguesNotFollowingRepository;

/**
 * The hidden-leagues screen's state: the local store's leagues the user stopped following
 * ({@link #leaguesLiveData}, made on the first load), the last list it gave and the list's adapter.
 */
public class LeaguesNotFollowingViewModel extends ViewModel {

    public final LeaguesNotFollowingRepository repository;
    public LiveData<List<LeagueNotFollowingObject>> leaguesLiveData;
    public List<LeagueNotFollowingObject> leagues;
    public LeaguesNotFollowingAdapter adapter;

    @Inject
    public LeaguesNotFollowingViewModel(LeaguesNotFollowingRepository repository) {
        this.repository = repository;
    }
}
