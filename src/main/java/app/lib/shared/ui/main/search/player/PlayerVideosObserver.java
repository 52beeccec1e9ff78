package app.lib.shared.ui.main.search.player;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.garvotro.yallashoot.core.model.VideoObject;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.network.Resource;
import com.garvotro.yallashoot.screens.main.search.itemSelected.SearchSelectedPlayerDetailFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the videos found for a player picked in search once they came: the list (empty when there
 * are none or the request failed, which also shows the no-connection view and loads again when
 * the page is next shown).
 */
public class PlayerVideosObserver implements Observer<Resource<ResultModelBase<List<VideoObject>>>> {

    private final SearchSelectedPlayerDetailFragment fragment;
    private final LiveData<Resource<ResultModelBase<List<VideoObject>>>> liveData;

    public PlayerVideosObserver(SearchSelectedPlayerDetailFragment fragment,
                            LiveData<Resource<ResultModelBase<List<VideoObject>>>> liveData) {
        this.fragment = fragment;
        this.liveData = liveData;
    }

    @Override
    public void onChanged(Resource<ResultModelBase<List<VideoObject>>> resource) {
        liveData.removeObserver(this);
        List<VideoObject> videos = null;
        if (resource instanceof Resource.Success) {
            videos = ((Resource.Success<ResultModelBase<List<VideoObject>>>) resource).data.getItems();
        } else {
            fragment.dataLoaded = false;
            fragment.handleResource(resource, false, null, SearchSelectedPlayerDetailFragment.TAG + " searchVideos");
        }
        fragment.viewModel.videos = videos == null ? new ArrayList<>() : videos;
        fragment.viewModel.videosLoaded = true;
        fragment.showVideos();
    }
}
