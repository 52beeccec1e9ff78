package app.shared.impl.screens.video.player.embed.twitter;

import android.text.TextUtils;
import android.webkit.WebView;

import app.shared.impl.screens.video.player.embed.VideoHeaderFragment;

/**
 * A video in a tweet (a twitter.com .../status/ID link): the tweet is embedded the way Twitter
 * publishes it, a blockquote that its widgets script turns into the tweet with its video.
 */
public class TwitterEmbedFragment extends VideoHeaderFragment {

    public static final String BASE_URL = "https://twitter.com";

    @Override
    public void loadEmbed(WebView webView) {
        String html = "<html><body style=\"margin:0\"><blockquote class=\"twitter-tweet\"><a href=\""
                + TextUtils.htmlEncode(videoUrl) + "\"></a></blockquote>"
                + "<script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script></body></html>";
        webView.loadDataWithBaseURL(BASE_URL, html, "text/html", "UTF-8", null);
        showPlayer();
    }
}
