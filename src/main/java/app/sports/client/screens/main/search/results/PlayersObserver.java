package app.sports.client.screens.main.search.results;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.garvotro.yallashoot.core.model.OrderPlayersDetailsObject;
import com.garvotro.yallashoot.core.network.Resource;
import com.garvotro.yallashoot.screens.main.search.searchMost.SearchMostFragment;

import java.util.List;

/**
 * Shows the most searched players on the most-searched page once they came (one delivery per load):
 * the page's content with them, or the no-connection view when the request failed, and the page
 * loads again when it is next shown.
 */
public class PlayersObserver implements Observer<List<OrderPlayersDetailsObject>> {

    private final SearchMostFragment fragment;
    private final LiveData<List<OrderPlayersDetailsObject>> liveData;

    public PlayersObserver(SearchMostFragment fragment, LiveData<List<OrderPlayersDetailsObject>> liveData) {
        this.fragment = fragment;
        this.liveData = liveData;
    }

    @Override
    public void onChanged(List<OrderPlayersDetailsObject> players) {
        liveData.removeObserver(this);
        fragment.showContent();
        if (players == null) {
            fragment.dataLoaded = false;
            fragment.handleResource(new Resource.Error<>("getMostSearches players failed", 0), false, null,
                    SearchMostFragment.TAG);
            return;
        }
        SearchMostFragment.updatePlayersList(fragment, players);
    }
}
