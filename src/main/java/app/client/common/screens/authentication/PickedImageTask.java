/*
 * Reads the picked image twice off the main thread, first for its size and then as a subsampled
 * bitmap. It shows the result with the edit mark on the main thread, and any failure returns null
 * and leaves the view unchanged.
 */
package app.client.common.screens.authentication;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

import com.garvotro.yallashoot.screens.authentication.LoginActivity;

import java.io.InputStream;

import timber.log.Timber;

/**
 * Shows the image picked for the profile (the view model's imagePath), read and scaled down to
 * the picture's size off the main thread.
 */
public class PickedImageTask extends AsyncTask<Void, Void, Bitmap> {

    private static final int MAX_SIZE = 512;
    private final LoginActivity fragment;

    public PickedImageTask(LoginActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Bitmap doInBackground(Void... voids) {
        if (fragment.getContext() == null) {
            return null;
        }
        Uri uri = Uri.parse(fragment.loginViewModel.imagePath);
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            // This stream only fills outWidth and outHeight; the bounds-only decode consumes it,
            // so a second stream is opened for the real decode.
            try (InputStream in = fragment.getContext().getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // Doubles the sample size while one more halving would still leave the longer side at
            // 512 or more, so the decoded side lands between 512 and 1023; e.g. 3000 px gives 4
            // and a 750 px bitmap, and anything under 1024 px stays at 1.
            while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_SIZE) {
                options.inSampleSize *= 2;
            }
            try (InputStream in = fragment.getContext().getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            Timber.d(e, "picked image " + uri);
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap == null || fragment.getContext() == null) {
            return;
        }
        fragment.profileImage.setImageBitmap(bitmap);
        fragment.editImageFrame.setVisibility(View.VISIBLE);
    }
}
