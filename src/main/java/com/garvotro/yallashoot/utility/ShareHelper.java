package com.garvotro.yallashoot.utility;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import com.garvotro.yallashoot.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Shares a screen as one image: the app's header (when given), the top headerHeight pixels of
 * the screen's header, then the content (a scrolling view's whole content), saved to the
 * gallery and offered to the apps that send images.
 */
public class ShareHelper {

    @Inject
    public ShareHelper() {
    }

    /**
     * Shares content under the screen header (withHeader), with paddingHorizontal /
     * paddingVertical around the content; fullContent draws a scrolling view's whole content
     * rather than its visible part.
     */
    public void shareScrollableView(Activity activity, View appHeader, View header, boolean withHeader, View content,
                                    int paddingHorizontal, int paddingVertical, boolean fullContent, int headerHeight) {
        List<Bitmap> parts = new ArrayList<>();
        addPart(parts, appHeader, 0);
        if (withHeader) addPart(parts, header, headerHeight);
        Bitmap body = fullContent ? drawWhole(content) : draw(content, 0);
        if (body != null && (paddingHorizontal > 0 || paddingVertical > 0)) {
            body = pad(body, paddingHorizontal, paddingVertical);
        }
        if (body != null) parts.add(body);
        share(activity, parts);
    }

    /** Shares content under the screen header and a pinned header row (e.g. a table's titles). */
    public void shareViewWithHeader(Activity activity, View appHeader, View header, View pinned, View content, int headerHeight) {
        List<Bitmap> parts = new ArrayList<>();
        addPart(parts, appHeader, 0);
        addPart(parts, header, headerHeight);
        addPart(parts, pinned, 0);
        Bitmap body = drawWhole(content);
        if (body != null) parts.add(body);
        share(activity, parts);
    }

    private void addPart(List<Bitmap> parts, View view, int height) {
        Bitmap bitmap = draw(view, height);
        if (bitmap != null) parts.add(bitmap);
    }

    /** body on a white margin of horizontal / vertical pixels. */
    public static Bitmap pad(Bitmap body, int horizontal, int vertical) {
        Bitmap padded = Bitmap.createBitmap(body.getWidth() + 2 * horizontal, body.getHeight() + 2 * vertical, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(padded);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(body, horizontal, vertical, null);
        return padded;
    }

    /**
     * The view as it shows now, laid out first when a change (e.g. a list's new rows) waits for
     * the next layout; only its top height pixels when height is above 0.
     */
    public static Bitmap draw(View view, int height) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) return null;
        if (view.isLayoutRequested()) {
            view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
            view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        }
        int h = height > 0 ? Math.min(height, view.getHeight()) : view.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /** A scrolling view's whole content (a NestedScrollView's child), else the view itself. */
    private Bitmap drawWhole(View view) {
        if (view instanceof NestedScrollView && ((ViewGroup) view).getChildCount() > 0) {
            return draw(((ViewGroup) view).getChildAt(0), 0);
        }
        return draw(view, 0);
    }

    /**
     * Joins parts, one under the other, into one picture saved to the gallery and offered to the
     * apps that send images; false when there was nothing to share or it could not be saved.
     */
    public static boolean share(Activity activity, List<Bitmap> parts) {
        if (activity == null || parts.isEmpty()) return false;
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
        String path = MediaStore.Images.Media.insertImage(activity.getContentResolver(), image,
                activity.getString(R.string.app_name) + System.currentTimeMillis(), null);
        if (path == null) return false;
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("image/jpeg")
                .putExtra(Intent.EXTRA_STREAM, Uri.parse(path))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
        return true;
    }
}
