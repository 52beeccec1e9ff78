package app.shared.impl.screens.video.fullscreen;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garvotro.yallashoot.screens.video.videofullscreen.VideoFullScreenActivity;

/**
 * The full-screen page's WebView client: the spinner shows while the embed loads; a link followed
 * out of the embed (e.g. to the provider's site) takes the video outside the app, past the ads
 * gate, instead of loading in the page.
 */
public class VideoWebViewClient extends WebViewClient {

    public final VideoFullScreenActivity fragment;

    public VideoWebViewClient(VideoFullScreenActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        fragment.loadingProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        fragment.loadingProgress.setVisibility(View.GONE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (!request.isForMainFrame()) {
            return false;
        }
        fragment.applyAdsGate();
        return true;
    }
}
