package app.shared.modules.ui.news.list.paging;

import androidx.lifecycle.MutableLiveData;

import com.garvotro.yallashoot.core.helper.NetworkHelper;
import com.garvotro.yallashoot.core.model.NewsObject;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.network.Resource;

import java.util.List;

import javax.inject.Inject;

/**
 * A news list's requests: the helper that makes them, and the live data the newest one answers
 * into (each request gets a new one, so an older answer reaches no observer).
 */
public class NewsRequest {

    public final NetworkHelper networkHelper;
    public MutableLiveData<Resource<ResultModelBase<List<NewsObject>>>> liveData = new MutableLiveData<>();

    @Inject
    public NewsRequest(NetworkHelper networkHelper) {
        this.networkHelper = networkHelper;
    }
}
