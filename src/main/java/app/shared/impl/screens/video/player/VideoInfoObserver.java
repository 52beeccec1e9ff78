package app.shared.impl.screens.video.player;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.model.VideoObject;
import com.garvotro.yallashoot.core.network.Resource;
import com.garvotro.yallashoot.screens.video.videoplayer.VideoPlayerFragment;
import com.garvotro.yallashoot.utility.eventBus.MessageOpenVideoPlayer;
import com.garvotro.yallashoot.utility.eventBus.MessageOpenVideoPlayerObject;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import app.shared.impl.core.viewmodel.VideoPlayerViewModel;

/**
 * Takes the video the player asked for by id (getVideoByID): fills in its link, title and counts
 * and lets the player show it; a failed request, or a video with nothing to play, shows the error
 * picture instead. It hears one answer only.
 */
public class VideoInfoObserver implements Observer<Resource<ResultModelBase<List<VideoObject>>>> {

    public static final String TAG = "VideoInfoObserver";

    public final VideoPlayerFragment fragment;
    public final LiveData<Resource<ResultModelBase<List<VideoObject>>>> liveData;

    public VideoInfoObserver(VideoPlayerFragment fragment, LiveData<Resource<ResultModelBase<List<VideoObject>>>> liveData) {
        this.fragment = fragment;
        this.liveData = liveData;
    }

    @Override
    public void onChanged(Resource<ResultModelBase<List<VideoObject>>> resource) {
        liveData.removeObserver(this);
        fragment.handleResource(resource, false, null, TAG);
        VideoObject video = null;
        if (resource instanceof Resource.Success) {
            List<VideoObject> items = ((Resource.Success<ResultModelBase<List<VideoObject>>>) resource).data.getItems();
            if (items != null && !items.isEmpty()) {
                video = items.get(0);
            }
        }
        if (video == null || video.getVideo_code() == null || video.getVideo_code().isEmpty()) {
            EventBus.getDefault().post(new MessageOpenVideoPlayer(new MessageOpenVideoPlayerObject(null, null,
                    MessageOpenVideoPlayerObject.TYPE_JUST_SHOW_ERROR_LOGO_AND_HIDE_PROGRESS, false)));
            return;
        }
        VideoPlayerViewModel viewModel = fragment.viewModel;
        viewModel.videoUrl = video.getVideo_code();
        if (viewModel.videoTitle == null || viewModel.videoTitle.isEmpty()) {
            viewModel.videoTitle = video.getVideo_title();
        }
        viewModel.likeNum = video.getLikes_count();
        viewModel.dislikeNum = video.getDislikes_count();
        // The answer is fresh: the embed is made from it even if one was made before.
        viewModel.isLoading = false;
        fragment.loadVideoContent();
    }
}
