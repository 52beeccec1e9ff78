package app.client.main.ui.users.points;

import androidx.lifecycle.MutableLiveData;

import com.garvotro.yallashoot.core.helper.NetworkHelper;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.model.UserPointsObject;
import com.garvotro.yallashoot.core.network.Resource;

import java.util.List;

import javax.inject.Inject;

/**
 * A user's prediction points' source: the API ({@link #networkHelper}) and the LiveData that the request
 * under way answers into (a new one per request).
 */
public class PointsRepository {

    public final NetworkHelper networkHelper;
    public MutableLiveData<Resource<ResultModelBase<List<UserPointsObject>>>> liveData = new MutableLiveData<>();

    @Inject
    public PointsRepository(NetworkHelper networkHelper) {
        this.networkHelper = networkHelper;
    }
}
