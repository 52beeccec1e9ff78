/*
 * Extends the coloured refresh layout so that, once a NestedScrollView is attached, a
 * pull-to-refresh only starts when that scroll view sits at its top; without one, the default
 * child check applies.
 */
package com.garvotro.yallashoot.utility;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * CustomSwipeRefreshLayoutForNestedScroll overrides canChildScrollUp
 * in order to follow a NestedScrollView when one is set
 */
public class CustomSwipeRefreshLayoutForNestedScroll extends CustomSwipeRefreshLayout {

    public CustomSwipeRefreshLayoutForNestedScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollView nestedScrollView;

    @Override
    public boolean canChildScrollUp() {
        // canScrollVertically(-1) is true while content remains above, so the gesture stays with
        // the scroll view until it reaches the top.
        if (nestedScrollView != null)
            return nestedScrollView.canScrollVertically(-1);
        else
            return super.canChildScrollUp();
    }

    public void setNestedScrollView(NestedScrollView nestedScrollView) {
        this.nestedScrollView = nestedScrollView;
    }
}
