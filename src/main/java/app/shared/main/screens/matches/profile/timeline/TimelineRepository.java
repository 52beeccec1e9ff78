package app.shared.main.screens.matches.profile.timeline;

import androidx.lifecycle.MutableLiveData;

import com.garvotro.yallashoot.core.helper.NetworkHelper;
import com.garvotro.yallashoot.core.network.ApiClient;
import com.garvotro.yallashoot.core.network.Resource;

import javax.inject.Inject;

/**
 * The timeline tab's request: the tab builds each getTimeline call on {@link #networkHelper}
 * and keeps its result holder in {@link #liveData}.
 */
public class TimelineRepository {

    public final NetworkHelper networkHelper;
    /** The backend the requests go to. */
    public final ApiClient dataSource;
    /** The latest request's result; replaced on each request. */
    public MutableLiveData<Resource> liveData = new MutableLiveData<>();

    @Inject
    public TimelineRepository(NetworkHelper networkHelper) {
        this.networkHelper = networkHelper;
        this.dataSource = networkHelper.apiClient;
    }
}
