package app.shared.impl.screens.video.fullscreen;

import android.view.View;

import com.garvotro.yallashoot.screens.video.videofullscreen.VideoFullScreenActivity;

/** The warning card's "go to video" button: the video opens outside the app, past the ads gate. */
public class GoToVideoClickListener implements View.OnClickListener {

    public final VideoFullScreenActivity fragment;

    public GoToVideoClickListener(VideoFullScreenActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.applyAdsGate();
    }
}
