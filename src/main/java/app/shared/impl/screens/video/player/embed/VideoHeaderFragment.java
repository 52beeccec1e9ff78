package app.shared.impl.screens.video.player.embed;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.network.Resource;
import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.screens.video.videoplayer.VideoPlayerFragment;
import com.garvotro.yallashoot.utility.eventBus.MessageChangeVideoSettingsToNormal;
import com.garvotro.yallashoot.utility.eventBus.MessageOpenVideoPlayer;
import com.garvotro.yallashoot.utility.eventBus.MessageOpenVideoPlayerObject;
import com.garvotro.yallashoot.utility.eventBus.MessageToggleBannerAdsVisibility;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.shared.impl.core.viewmodel.VideoPlayerViewModel;

/**
 * The video screen's embed: its header (the title, and with reactions the likes and dislikes,
 * sent through addNewsLikeDislike), which the player places above the comments, and the player, a
 * WebView with the provider's embed that it hands to the player screen (MessageOpenVideoPlayer).
 * The WebView's full-screen video covers the window in landscape until it ends or back is pressed
 * (MessageChangeVideoSettingsToNormal). Each provider says how its embed is loaded.
 */
public abstract class VideoHeaderFragment extends Fragment {

    public static final String BASE_TAG = "VideoHeaderFragment";
    /** The tag the player looks a provider up under: the one it adds it under. */
    public static final String TAG = BASE_TAG;

    public int videoId;
    public String videoTitle;
    public String videoUrl;
    public int likeNum;
    public int dislikeNum;
    public boolean showReaction;
    /** The player, made once and handed to the player screen. */
    public WebView webView;
    public TextView likeText;
    public TextView dislikeText;
    /** The full-screen video and how to end it; null while not full screen. */
    public View fullScreenView;
    public WebChromeClient.CustomViewCallback fullScreenCallback;
    public int normalSystemUiVisibility;

    /** Loads the provider's embed of videoUrl into webView and shows it (or the error). */
    public abstract void loadEmbed(WebView webView);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_header, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = requireArguments();
        videoId = arguments.getInt("extra_video_id");
        videoTitle = arguments.getString("extra_video_title");
        videoUrl = arguments.getString("extra_video_url", "");
        likeNum = arguments.getInt("new_like_num_extra");
        dislikeNum = arguments.getInt("new_dis_like_num_extra");
        showReaction = arguments.getBoolean("extra_show_reaction", true);

        ((TextView) view.findViewById(R.id.txv_header_title)).setText(videoTitle);
        likeText = view.findViewById(R.id.txv_video_like);
        dislikeText = view.findViewById(R.id.txv_video_dislike);
        view.findViewById(R.id.linear_video_reactions).setVisibility(showReaction ? View.VISIBLE : View.GONE);
        showCounts();
        likeText.setOnClickListener(v -> react(true));
        dislikeText.setOnClickListener(v -> react(false));

        if (webView == null) {
            webView = new WebView(requireContext());
            webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setMediaPlaybackRequiresUserGesture(false);
            webView.setWebChromeClient(new VideoChromeClient(this));
            loadEmbed(webView);
        }
    }

    public void showCounts() {
        likeText.setText(getString(R.string.video_like_count, likeNum));
        dislikeText.setText(getString(R.string.video_dislike_count, dislikeNum));
    }

    /** The player screen's state (this fragment sits in its child fragment manager). */
    public VideoPlayerViewModel playerViewModel() {
        return ((VideoPlayerFragment) requireParentFragment()).viewModel;
    }

    /** Likes (like true) or dislikes the video once; the count goes up when the server took it. */
    public void react(boolean like) {
        likeText.setEnabled(false);
        dislikeText.setEnabled(false);
        playerViewModel().addLikeDislike(like).observe(getViewLifecycleOwner(), resource -> {
            if (resource instanceof Resource.Success && ((Resource.Success<?>) resource).data != null) {
                VideoPlayerViewModel viewModel = playerViewModel();
                if (like) {
                    viewModel.likeNum = ++likeNum;
                } else {
                    viewModel.dislikeNum = ++dislikeNum;
                }
                showCounts();
            } else {
                likeText.setEnabled(true);
                dislikeText.setEnabled(true);
            }
        });
    }

    /** Hands the loaded player to the player screen, which drops its progress. */
    public void showPlayer() {
        EventBus.getDefault().post(new MessageOpenVideoPlayer(new MessageOpenVideoPlayerObject(null, webView,
                MessageOpenVideoPlayerObject.TYPE_SHOW_VIDEO, true)));
    }

    /** Tells the player screen that the video can't be played here. */
    public void showError() {
        EventBus.getDefault().post(new MessageOpenVideoPlayer(new MessageOpenVideoPlayerObject(null, null,
                MessageOpenVideoPlayerObject.TYPE_JUST_SHOW_ERROR_LOGO_AND_HIDE_PROGRESS, false)));
    }

    /** The player's video goes full screen: over the window, in landscape, without bars or banner. */
    public void enterFullScreen(View view, WebChromeClient.CustomViewCallback callback) {
        if (fullScreenView != null || !(getActivity() instanceof MainActivity)) {
            callback.onCustomViewHidden();
            return;
        }
        MainActivity activity = (MainActivity) getActivity();
        fullScreenView = view;
        fullScreenCallback = callback;
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        normalSystemUiVisibility = decorView.getSystemUiVisibility();
        decorView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        activity.appState.isFullScreen = true;
        activity.appState.isVideoSettingsChanged = true;
        EventBus.getDefault().post(new MessageToggleBannerAdsVisibility(false));
    }

    /** Ends the full-screen video, if any, and puts the window back as it was. */
    public void exitFullScreen() {
        if (fullScreenView == null) {
            return;
        }
        MainActivity activity = (MainActivity) getActivity();
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        decorView.removeView(fullScreenView);
        decorView.setSystemUiVisibility(normalSystemUiVisibility);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        activity.appState.isFullScreen = false;
        activity.appState.isVideoSettingsChanged = false;
        fullScreenView = null;
        fullScreenCallback.onCustomViewHidden();
        fullScreenCallback = null;
        EventBus.getDefault().post(new MessageToggleBannerAdsVisibility(true));
    }

    /** Back was pressed while the video was full screen. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageChangeVideoSettingsToNormal messageEvent) {
        exitFullScreen();
    }

    @Override
    public void onDestroy() {
        exitFullScreen();
        EventBus.getDefault().unregister(this);
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
