/*
 * Closes the full-screen image on a mostly vertical fling, fed with touches by a
 * GestureTouchListener.
 */
package com.garvotro.yallashoot.screens.news.imageFullScreen;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gestures on the full-screen image: flinging it up or down closes the screen.
 */
public class ImageGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final ImageViewActivity fragment;

    public ImageGestureListener(ImageViewActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Consuming the down lets the detector get the rest of the gesture, so a fling can be seen
        // at all.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // For example, velocityY -2000 against velocityX 300 closes the screen; a mostly sideways
        // fling returns false.
        if (Math.abs(velocityY) > Math.abs(velocityX)) {
            ImageViewActivity.finishActivity(fragment);
            return true;
        }
        return false;
    }
}
