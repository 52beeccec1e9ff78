package app.sports.client.screens.main.search.results;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.garvotro.yallashoot.core.model.TeamObject;
import com.garvotro.yallashoot.core.network.Resource;
import com.garvotro.yallashoot.screens.main.search.searchMost.SearchMostFragment;

import java.util.List;

/**
 * Shows the most searched teams on the most-searched page once they came (one delivery per load):
 * the page's content with them, or the no-connection view when the request failed, and the page
 * loads again when it is next shown.
 */
public class TeamsObserver implements Observer<List<TeamObject>> {

    private final SearchMostFragment fragment;
    private final LiveData<List<TeamObject>> liveData;

    public TeamsObserver(SearchMostFragment fragment, LiveData<List<TeamObject>> liveData) {
        this.fragment = fragment;
        this.liveData = liveData;
    }

    @Override
    public void onChanged(List<TeamObject> teams) {
        liveData.removeObserver(this);
        fragment.showContent();
        if (teams == null) {
            fragment.dataLoaded = false;
            fragment.handleResource(new Resource.Error<>("getMostSearches teams failed", 0), false, null,
                    SearchMostFragment.TAG);
            return;
        }
        SearchMostFragment.updateTeamsList(fragment, teams);
    }
}
