package app.shared.impl.screens.video.player.embed;

import android.view.View;
import android.webkit.WebChromeClient;

/**
 * The embed player's chrome client: the video's own full-screen button puts it over the window
 * (VideoHeaderFragment.enterFullScreen) and leaving full screen puts it back.
 */
public class VideoChromeClient extends WebChromeClient {

    public final VideoHeaderFragment fragment;

    public VideoChromeClient(VideoHeaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        fragment.enterFullScreen(view, callback);
    }

    @Override
    public void onHideCustomView() {
        fragment.exitFullScreen();
    }
}
