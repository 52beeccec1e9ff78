/*
 * Remembers where each touch went down and closes the screen when it comes up close to that point.
 */
package com.garvotro.yallashoot.screens.news.imageFullScreen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Touches on the dark area around the full-screen image: a tap (a touch that moved less than the
 * touch slop) closes the screen.
 */
public class ImageTouchListener implements View.OnTouchListener {

    public final ImageViewActivity fragment;
    private final int touchSlop;
    private float downX;
    private float downY;

    public ImageTouchListener(ImageViewActivity fragment, Context context) {
        this.fragment = fragment;
        // The slop is scaled to the screen's density, so the same finger jitter counts as a tap on
        // any display.
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                && Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop) {
            ImageViewActivity.finishActivity(fragment);
        }
        // Returning true for every event, the down included, keeps the later events coming to this
        // listener up to ACTION_UP.
        return true;
    }
}
