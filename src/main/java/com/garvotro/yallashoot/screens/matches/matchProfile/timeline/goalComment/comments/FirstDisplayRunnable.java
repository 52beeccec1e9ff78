/*
 * Sets up the scroll button's image once and shows the button only when the list can scroll in
 * either direction.
 */
package com.garvotro.yallashoot.screens.matches.matchProfile.timeline.goalComment.comments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;

import com.garvotro.yallashoot.R;

/**
 * After the list is first shown: the scroll button gets its arrow and shows when the list is
 * longer than its view.
 */
public class FirstDisplayRunnable implements Runnable {

    private final CommentFragmentHelper helper;

    public FirstDisplayRunnable(CommentFragmentHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        ImageSwitcher switcher = helper.getScrollImageSwitcher();
        if (switcher == null || helper.getScrollButton() == null) {
            return;
        }
        // Each setFactory call adds the switcher's two image views, so the factory and animations
        // are set only while it has none.
        if (switcher.getChildCount() == 0) {
            switcher.setFactory(() -> {
                ImageView image = new ImageView(switcher.getContext());
                image.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                return image;
            });
            switcher.setInAnimation(switcher.getContext(), android.R.anim.fade_in);
            switcher.setOutAnimation(switcher.getContext(), android.R.anim.fade_out);
        }
        switcher.setImageResource(R.drawable.ic_scroll_down);
        // For example, a list that fits its view can scroll neither up nor down, so the button is
        // hidden.
        boolean scrollable = helper.getRecycle().canScrollVertically(1) || helper.getRecycle().canScrollVertically(-1);
        helper.getScrollButton().setVisibility(scrollable ? View.VISIBLE : View.GONE);
    }
}
