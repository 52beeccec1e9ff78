package app.mobile.client.ui.search.team.listeners;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.garvotro.yallashoot.core.model.NewsObject;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.network.Resource;
import com.garvotro.yallashoot.screens.main.search.itemSelected.SearchSelectedTeamDetailFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the news of a team picked in search once they came: the list (empty when there are none
 * or the request failed, which also shows the no-connection view and loads again when the page
 * is next shown).
 */
public class NewsObserver implements Observer<Resource<ResultModelBase<List<NewsObject>>>> {

    private final SearchSelectedTeamDetailFragment fragment;
    private final LiveData<Resource<ResultModelBase<List<NewsObject>>>> liveData;

    public NewsObserver(SearchSelectedTeamDetailFragment fragment,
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
            fragment.handleResource(resource, false, null, SearchSelectedTeamDetailFragment.TAG + " searchNews");
        }
        fragment.viewModel.newsList = news == null ? new ArrayList<>() : new ArrayList<>(news);
        fragment.viewModel.newsLoaded = true;
        fragment.updateNewsList();
    }
}
