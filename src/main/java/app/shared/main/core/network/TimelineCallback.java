/*
 * Adds no handling of its own: the base callback does the work, and this subclass only fixes the
 * result type to a list of timeline events and accepts the repository's untyped holder.
 */
package app.shared.main.core.network;

import androidx.lifecycle.MutableLiveData;

import com.garvotro.yallashoot.core.helper.NetworkHelper;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.model.TimelineObject;
import com.garvotro.yallashoot.core.network.Resource;
import com.garvotro.yallashoot.core.network.ResourceCallback;

import java.util.List;

/**
 * Hands the answer of getTimeline (a match's events) to the timeline tab's live data.
 */
public class TimelineCallback extends ResourceCallback<ResultModelBase<List<TimelineObject>>> {

    /**
     * The raw cast lets the holder, declared as MutableLiveData<Resource> without a type argument,
     * reach the base constructor; the warnings are silenced for it.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public TimelineCallback(NetworkHelper networkHelper, MutableLiveData<Resource> liveData) {
        super(networkHelper, (MutableLiveData) liveData);
    }
}
