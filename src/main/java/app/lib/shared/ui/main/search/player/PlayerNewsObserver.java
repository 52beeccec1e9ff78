package app.lib.shared.ui.main.search.player;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.garvotro.yallashoot.core.model.NewsObject;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.network.Resource;
import com.garvotro.yallashoot.screens.main.search.itemSelected.SearchSelectedPlayerDetailFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the news found for a player picked in search once they came: the list (empty when there
 * are none or the request failed, which also shows the no-connection view and loads again when
 * the page is next shown).
 */
public class PlayerNewsObserver implements Observer<Resource<ResultModelBase<List<NewsObject>>>> {

    private final SearchSelectedPlayerDetailFragment fragment;
    private final LiveData<Resource<ResultModelBase<List<NewsObject>>>> liveData;

    public PlayerNewsObserver(SearchSelectedPlayerDetailFragment fragment,
                            LiveData<Resource<ResultModelBase<List<NewsObject>>>> liveData) {
        this.fragment = fragment;
        this.liveData = liveData;
    }

    @Override
    public void onChanged(Resource<ResultModelBase<List<NewsObject>>> resource) {
        liveData.removeObserver(this);
        List<NewsObject> news = null;
        if (resource instanceof Resource.Success) {
            news = ((Resource.Success<ResultModelBase<List<NewsObject>>>) resource).data.getItems();
        } else {
            fragment.dataLoaded = false;
            fragment.handleResource(resource, false, null, SearchSelectedPlayerDetailFragment.TAG + " searchNews");
        }
        fragment.viewModel.news = news == null ? new ArrayList<>() : news;
        fragment.viewModel.newsLoaded = true;
        fragment.showNews();
    }
}
