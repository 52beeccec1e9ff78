package app.sports.client.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.garvotro.yallashoot.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Shares a picture of a profile's tab: the parts given (header, lists, a scroll view's whole
 * content) drawn one under the other, saved to the gallery and offered to the apps that send
 * images. The banner is left out: it is hidden while the picture is taken. A share of lists
 * brings them to their top first ({@link #attachRecyclerView}) and is drawn a moment later
 * (DelayedBannerTask), once their rows are shown.
 */
public class BannerScrollHelper {

    public Activity activity;
    public final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Bitmap> parts = new ArrayList<>();

    @Inject
    public BannerScrollHelper() {
    }

    /** Starts a picture for activity. */
    public void init(Activity activity) {
        this.activity = activity;
    }

    /** Drops the parts drawn so far. */
    public void reset() {
        parts.clear();
    }

    /** Brings a list that will be drawn to its first row. */
    public void attachRecyclerView(RecyclerView recyclerView) {
        recyclerView.stopScroll();
        recyclerView.scrollToPosition(0);
    }

    /** Draws view as it is shown now under the parts drawn so far (only its top height pixels when height is above 0). */
    public void addView(View view, int height) {
        if (view == null || view.getVisibility() != View.VISIBLE || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return;
        }
        int h = height > 0 ? Math.min(height, view.getHeight()) : view.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        parts.add(bitmap);
    }

    /**
     * Shares content under header (withHeader, its top headerHeight pixels when above 0), with
     * paddingHorizontal / paddingVertical around the content; fullContent draws a scroll view's
     * whole content rather than its visible part. bannerView is hidden meanwhile.
     */
    public void setupScrollView(Activity activity, View bannerView, View header, boolean withHeader, NestedScrollView content,
                                int paddingHorizontal, int paddingVertical, boolean fullContent, int headerHeight) {
        try {
            init(activity);
            reset();
            int bannerVisibility = bannerView == null ? View.GONE : bannerView.getVisibility();
            if (bannerView != null) bannerView.setVisibility(View.GONE);
            if (withHeader) addView(header, headerHeight);
            int before = parts.size();
            addView(fullContent && content != null && content.getChildCount() > 0 ? content.getChildAt(0) : content, 0);
            if (parts.size() > before && (paddingHorizontal > 0 || paddingVertical > 0)) {
                Bitmap body = parts.remove(parts.size() - 1);
                Bitmap padded = Bitmap.createBitmap(body.getWidth() + 2 * paddingHorizontal, body.getHeight() + 2 * paddingVertical, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(padded);
                canvas.drawColor(Color.WHITE);
                canvas.drawBitmap(body, paddingHorizontal, paddingVertical, null);
                parts.add(padded);
            }
            share();
            if (bannerView != null) bannerView.setVisibility(bannerVisibility);
        } catch (Exception e) {
            handleError(e);
        }
    }

    /** Joins the parts drawn into one picture and offers it to the apps that send images. */
    public void share() {
        if (activity == null || activity.isFinishing() || parts.isEmpty()) {
            return;
        }
        int width = 0;
        int height = 0;
        for (Bitmap part : parts) {
            width = Math.max(width, part.getWidth());
            height += part.getHeight();
        }
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawColor(Color.WHITE);
        int top = 0;
        for (Bitmap part : parts) {
            canvas.drawBitmap(part, 0, top, null);
            top += part.getHeight();
        }
        reset();
        String path = MediaStore.Images.Media.insertImage(activity.getContentResolver(), image,
                activity.getString(R.string.app_name) + System.currentTimeMillis(), null);
        if (path == null) {
            handleError(new IllegalStateException("the picture could not be saved"));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, Uri.parse(path))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
    }

    /** A share that failed: the parts are dropped and the user is told. */
    public void handleError(Exception e) {
        Timber.e(e);
        reset();
        if (activity != null) {
            Toast.makeText(activity, R.string.share_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
