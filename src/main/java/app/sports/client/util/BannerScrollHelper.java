package app.sports.client.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.utility.ShareHelper;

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
        parts.add(ShareHelper.draw(view, height));
    }

    /**
     * Shares content under header (withHeader, its top headerHeight pixels when above 0), with
     * paddingHorizontal / paddingVertical around the content; fullContent draws a scroll view's
     * whole content rather than its visible part. bannerView is hidden meanwhile.
     */
    public void setupScrollView(Activity activity, View bannerView, View header, boolean withHeader, NestedScrollView content,
                                int paddingHorizontal, int paddingVertical, boolean fullContent, int headerHeight) {
        int bannerVisibility = bannerView == null ? View.GONE : bannerView.getVisibility();
        try {
            init(activity);
            reset();
            if (bannerView != null) bannerView.setVisibility(View.GONE);
            if (withHeader) addView(header, headerHeight);
            int before = parts.size();
            addView(fullContent && content != null && content.getChildCount() > 0 ? content.getChildAt(0) : content, 0);
            if (parts.size() > before && (paddingHorizontal > 0 || paddingVertical > 0)) {
                parts.add(ShareHelper.pad(parts.remove(parts.size() - 1), paddingHorizontal, paddingVertical));
            }
            share();
        } catch (Exception e) {
            handleError(e);
        } finally {
            if (bannerView != null) bannerView.setVisibility(bannerVisibility);
        }
    }

    /** Joins the parts drawn into one picture and offers it to the apps that send images. */
    public void share() {
        if (activity == null || activity.isFinishing() || parts.isEmpty()) {
            return;
        }
        List<Bitmap> picture = new ArrayList<>(parts);
        reset();
        if (!ShareHelper.share(activity, picture)) {
            handleError(new IllegalStateException("the picture could not be saved"));
        }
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
