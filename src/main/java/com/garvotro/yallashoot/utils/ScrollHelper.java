package com.garvotro.yallashoot.utils;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

/**
 * Keeps a screen's header in step with the list under it: the list's adapter is watched
 * ({@link #attach}), and when its content changes the header (the main window's header or banner,
 * pushed out by headerHeight pixels with a MotionLayout container following its progress) is
 * shown again, as a shorter list may no longer scroll it back.
 */
public class ScrollHelper {

    private Activity activity;
    private View headerView;
    private View container;
    private LinearLayout listHeader;
    private RecyclerView.Adapter<?> adapter;
    private int headerHeight;
    private boolean animate;
    /** How far the header is pushed out: 0 shown, headerHeight hidden. */
    private int offset;

    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            showHeader();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            showHeader();
        }
    };

    @Inject
    public ScrollHelper() {
    }

    /** Watches adapter (the bound list's content): a change shows the header again. */
    public void attach(RecyclerView.Adapter<?> adapter) {
        if (adapter == this.adapter)
            return;
        if (this.adapter != null)
            this.adapter.unregisterAdapterDataObserver(dataObserver);
        this.adapter = adapter;
        if (adapter != null)
            adapter.registerAdapterDataObserver(dataObserver);
    }

    /** Lets go of the adapter and the list, leaving the header shown. */
    public void detach() {
        attach(null);
        showHeader();
        headerView = null;
        container = null;
        listHeader = null;
        activity = null;
    }

    private void showHeader() {
        offset = 0;
        applyOffset(animate);
    }

    private void applyOffset(boolean animated) {
        if (headerView != null) {
            headerView.animate().cancel();
            if (animated)
                headerView.animate().translationY(-offset).setDuration(200L);
            else
                headerView.setTranslationY(-offset);
        }
        if (container instanceof MotionLayout && headerHeight > 0)
            ((MotionLayout) container).setProgress(offset / (float) headerHeight);
        if (listHeader != null && activity != null)
            listHeader.setElevation(offset > 0 ? 4 * activity.getResources().getDisplayMetrics().density : 0f);
    }
}
