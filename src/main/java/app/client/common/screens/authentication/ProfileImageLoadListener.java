package app.client.common.screens.authentication;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.screens.authentication.LoginActivity;

/**
 * The stored user's picture on the edit screen: shown (with the edit mark) once loaded, the
 * "add a picture" image when it fails. Glide may call it off the main thread, so the views are
 * set through the image view's queue.
 */
public class ProfileImageLoadListener implements RequestListener<Drawable> {

    private final LoginActivity fragment;

    public ProfileImageLoadListener(LoginActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        fragment.profileImage.post(new Runnable() {
            @Override
            public void run() {
                fragment.editImageFrame.setVisibility(View.GONE);
                fragment.profileImage.setImageResource(R.drawable.ic_add_image_with_bck);
            }
        });
        return false;
    }

    @Override
    public boolean onResourceReady(final Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        fragment.profileImage.post(new Runnable() {
            @Override
            public void run() {
                fragment.profileImage.setImageDrawable(resource);
                fragment.editImageFrame.setVisibility(View.VISIBLE);
            }
        });
        return false;
    }
}
