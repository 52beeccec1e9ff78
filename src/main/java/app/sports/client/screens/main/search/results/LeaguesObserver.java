package app.sports.client.screens.main.search.results;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.garvotro.yallashoot.core.model.LeagueRoomObject;
import com.garvotro.yallashoot.core.network.Resource;
import com.garvotro.yallashoot.screens.main.search.searchMost.SearchMostFragment;

import java.util.List;

/**
 * Shows the most searched leagues on the most-searched page once they came (one delivery per load):
 * the page's content with them, or the no-connection view when the request failed, and the page
 * loads again when it is next shown.
 */
public class LeaguesObserver implements Observer<List<LeagueRoomObject>> {

    private final SearchMostFragment fragment;
    private final LiveData<List<LeagueRoomObject>> liveData;

    public LeaguesObserver(SearchMostFragment fragment, LiveData<List<LeagueRoomObject>> liveData) {
        this.fragment = fragment;
        this.liveData = liveData;
    }

    @Override
    public void onChanged(List<LeagueRoomObject> leagues) {
        liveData.removeObserver(this);
        fragment.showContent();
        if (leagues == null) {
            fragment.dataLoaded = false;
            fragment.handleResource(new Resource.Error<>("getMostSearches leagues failed", 0), false, null,
                    SearchMostFragment.TAG);
            return;
        }
        SearchMostFragment.updateLeaguesList(fragment, leagues);
    }
}
