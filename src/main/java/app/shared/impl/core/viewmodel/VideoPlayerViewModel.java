package app.shared.impl.core.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.model.VideoObject;
import com.garvotro.yallashoot.core.network.Resource;
import com.garvotro.yallashoot.core.repository.VideoRepository;
import com.garvotro.yallashoot.screens.matches.matchProfile.timeline.goalComment.comments.CommentFragment;

import java.util.List;

import javax.inject.Inject;

import app.shared.impl.screens.video.player.embed.VideoHeaderFragment;
import okhttp3.ResponseBody;

/**
 * State of the video screen (VideoPlayerFragment): the video it shows, as its arguments or the
 * server give it, how far it got, and its embed and comment fragments; and the video's requests.
 */
public class VideoPlayerViewModel extends ViewModel {

    public final VideoRepository repository;

    public int videoId;
    public String videoTitle;
    /** The link the embed is chosen by; empty until known (then it is asked for by id). */
    public String videoUrl;
    public int likeNum;
    public int dislikeNum;
    /** The status of the video's match, for its comments. */
    public int liveStatus;
    /** A comment to open first (a reply screen), 0 for none. */
    public int commentId;
    /** Comments, reactions and the banner are shown with the video. */
    public boolean showReaction = true;
    /** Set once the video went to its embed (or out of the app). */
    public boolean isLoading;
    /** Set once the comment of commentId was opened. */
    public boolean commentShown;
    public VideoHeaderFragment embedFragment;
    public CommentFragment commentFragment;

    private LiveData<Resource<ResultModelBase<List<VideoObject>>>> videoInfo;

    @Inject
    public VideoPlayerViewModel(VideoRepository repository) {
        this.repository = repository;
    }

    /**
     * Asks for the video id (of a match in status liveStatus); the previous request stops
     * reporting to owner.
     */
    public LiveData<Resource<ResultModelBase<List<VideoObject>>>> loadVideoInfo(int id, int liveStatus, LifecycleOwner owner) {
        if (videoInfo != null) {
            videoInfo.removeObservers(owner);
        }
        this.liveStatus = liveStatus;
        videoInfo = repository.getVideoByID(id);
        return videoInfo;
    }

    /** A like (like true) or dislike of this video. */
    public LiveData<Resource<ResultModelBase<List<ResponseBody>>>> addLikeDislike(boolean like) {
        return repository.addNewsLikeDislike(videoId, like);
    }

    /** YouTube's embed page of the video code, which says whether it plays embedded. */
    public LiveData<Resource<String>> checkEmbeddableYoutube(String code) {
        return repository.checkEmbeddableYoutube(code);
    }
}
