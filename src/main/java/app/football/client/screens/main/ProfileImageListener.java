/*
 * Glide load listener for the drawer header's profile picture. On failure it sets the logo
 * resource, and on success it sets the loaded drawable and clears the view's background. Both
 * updates go through runOnUiThread, so they run on the UI thread whichever thread calls the
 * listener.
 */
package app.football.client.screens.main;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.screens.main.MainActivity;

/**
 * Puts the signed-in user's loaded image into the drawer header; the app's logo when it can't be
 * loaded.
 */
public class ProfileImageListener implements RequestListener<Drawable> {

    private final MainActivity activity;

    public ProfileImageListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        activity.runOnUiThread(() -> activity.profileImage.setImageResource(R.drawable.logo));
        // Returning false lets Glide go on with its own failure handling for the target as well.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        activity.runOnUiThread(() -> {
            // The background is cleared so that it no longer shows behind the loaded picture.
            activity.profileImage.setBackground(null);
            activity.profileImage.setImageDrawable(resource);
        });
        // Returning false lets Glide also hand the drawable to the target in the usual way.
        return false;
    }
}
