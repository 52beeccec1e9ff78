/*
 * Stand-in for the Slidr library (com.r0adkll:slidr, not served here): makes a screen's view
 * follow a swipe from its edge; swiped past a third of its width it goes back (the activity's
 * back press), else it slides home again. Only what the app calls.
 */
package com.r0adkll.slidr;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.r0adkll.slidr.model.SlidrConfig;
import com.r0adkll.slidr.model.SlidrInterface;

public final class Slidr {

    private Slidr() {
    }

    /** Puts [oldScreen] in a panel that follows swipes, where it stood in its parent. */
    public static SlidrInterface replace(View oldScreen, SlidrConfig config) {
        ViewGroup parent = (ViewGroup) oldScreen.getParent();
        ViewGroup.LayoutParams params = oldScreen.getLayoutParams();
        int index = parent.indexOfChild(oldScreen);
        parent.removeView(oldScreen);
        SliderPanel panel = new SliderPanel(oldScreen.getContext(), oldScreen);
        panel.addView(oldScreen, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(panel, index, params);
        return panel;
    }

    /** The panel: drags its screen from the left edge. */
    private static class SliderPanel extends FrameLayout implements SlidrInterface {

        private final View screen;
        private final ViewDragHelper dragHelper;
        private boolean locked;

        SliderPanel(Context context, View screen) {
            super(context);
            this.screen = screen;
            dragHelper = ViewDragHelper.create(this, 1f, new ViewDragHelper.Callback() {
                @Override
                public boolean tryCaptureView(@NonNull View child, int pointerId) {
                    return child == SliderPanel.this.screen && !locked;
                }

                @Override
                public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                    return Math.max(0, Math.min(left, getWidth()));
                }

                @Override
                public int getViewHorizontalDragRange(@NonNull View child) {
                    return getWidth();
                }

                @Override
                public void onEdgeDragStarted(int edgeFlags, int pointerId) {
                    dragHelper.captureChildView(SliderPanel.this.screen, pointerId);
                }

                @Override
                public void onViewReleased(@NonNull View child, float xvel, float yvel) {
                    boolean away = child.getLeft() > getWidth() / 3;
                    dragHelper.settleCapturedViewAt(away ? getWidth() : 0, 0);
                    ViewCompat.postInvalidateOnAnimation(SliderPanel.this);
                    if (away) {
                        Activity activity = activityOf(getContext());
                        if (activity != null) {
                            activity.onBackPressed();
                        }
                    }
                }
            });
            dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            return !locked && dragHelper.shouldInterceptTouchEvent(event);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (locked) {
                return false;
            }
            dragHelper.processTouchEvent(event);
            return true;
        }

        @Override
        public void computeScroll() {
            if (dragHelper.continueSettling(true)) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        }

        @Override
        public void lock() {
            locked = true;
        }

        @Override
        public void unlock() {
            locked = false;
        }

        private static Activity activityOf(Context context) {
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            return context instanceof Activity ? (Activity) context : null;
        }
    }
}
