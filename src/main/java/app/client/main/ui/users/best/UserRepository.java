package app.client.main.ui.users.best;

import androidx.lifecycle.MutableLiveData;

import com.garvotro.yallashoot.core.helper.NetworkHelper;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.model.UserObject;
import com.garvotro.yallashoot.core.network.Resource;

import java.util.List;

import javax.inject.Inject;

/**
 * The users ranking's source: the API ({@link #networkHelper}) and the LiveData that the request
 * under way answers into (a new one per request).
 */
public class UserRepository {

    public final NetworkHelper networkHelper;
    public MutableLiveData<Resource<ResultModelBase<List<UserObject>>>> liveData = new MutableLiveData<>();

    @Inject
    public UserRepository(NetworkHelper networkHelper) {
        this.networkHelper = networkHelper;
    }
}
