package app.shared.impl.screens.video.player.embed.providers;

import android.net.Uri;
import android.webkit.WebView;

import com.garvotro.yallashoot.core.network.Resource;

import app.shared.impl.screens.video.player.embed.VideoHeaderFragment;

/**
 * A YouTube video (a youtu.be, watch?v=, embed/ or shorts/ link): played from YouTube's embed page
 * once that page says the video may be played embedded (checkEmbeddableYoutube); otherwise the
 * error picture shows.
 */
public class YoutubeFragment extends VideoHeaderFragment {

    public static final String EMBED_URL = "https://www.youtube.com/embed/";

    @Override
    public void loadEmbed(WebView webView) {
        String code = videoCode(videoUrl);
        playerViewModel().checkEmbeddableYoutube(code).observe(getViewLifecycleOwner(), resource -> {
            if (resource instanceof Resource.Success && isEmbeddable(((Resource.Success<String>) resource).data)) {
                webView.loadUrl(EMBED_URL + code);
                showPlayer();
            } else {
                showError();
            }
        });
    }

    /** The video's code in its link: the v parameter, else the last part of the path. */
    public static String videoCode(String url) {
        Uri uri = Uri.parse(url);
        String code = uri.getQueryParameter("v");
        return code != null ? code : uri.getLastPathSegment();
    }

    /** Whether YouTube's embed page lets the video play: it says UNPLAYABLE or ERROR when not. */
    public static boolean isEmbeddable(String page) {
        return page != null && !page.contains("\"status\":\"UNPLAYABLE\"") && !page.contains("\"status\":\"ERROR\"");
    }
}
