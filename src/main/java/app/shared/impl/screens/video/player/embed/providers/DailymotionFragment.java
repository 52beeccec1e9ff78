package app.shared.impl.screens.video.player.embed.providers;

import android.net.Uri;
import android.webkit.WebView;

import app.shared.impl.screens.video.player.embed.VideoHeaderFragment;

/** A Dailymotion video (a dailymotion.com/video/ID link): played from its embed page. */
public class DailymotionFragment extends VideoHeaderFragment {

    public static final String EMBED_URL = "https://www.dailymotion.com/embed/video/";

    @Override
    public void loadEmbed(WebView webView) {
        webView.loadUrl(EMBED_URL + Uri.parse(videoUrl).getLastPathSegment());
        showPlayer();
    }
}
