package app.shared.impl.screens.video.fullscreen;

import android.view.View;

import com.garvotro.yallashoot.screens.video.videofullscreen.VideoFullScreenActivity;

/** The full-screen video page's back button: closes the page as back does. */
public class BackClickListener implements View.OnClickListener {

    public final VideoFullScreenActivity fragment;

    public BackClickListener(VideoFullScreenActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }
}
