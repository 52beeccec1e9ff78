package com.garvotro.yallashoot.utils;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

/**
 * Keeps a screen's header in step with the list under it: as the list scrolls down, the header
 * (the main window's header or banner) slides up out of sight over headerHeight pixels and a
 * MotionLayout container follows with its progress; scrolling back up, or reaching the top, brings
 * it back. The list's adapter is watched ({@link #attach}): when its content changes the header is
 * shown again, as a shorter list may no longer scroll it back. One list at a time; binding another
 * list moves the helper there.
 */
public class ScrollHelper {

    private Activity activity;
    private View headerView;
    private View container;
    private LinearLayout listHeader;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter<?> adapter;
    private int headerHeight;
    private boolean animate;
    /** How far the header is pushed out: 0 shown, headerHeight hidden. */
    private int offset;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView list, int dx, int dy) {
            offset = list.canScrollVertically(-1) ? Math.max(0, Math.min(headerHeight, offset + dy)) : 0;
            applyOffset(false);
        }
    };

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

    /**
     * As {@link #bindListScroll}, for a list with a row of column titles above it (listHeader),
     * which gets a shadow while the list is scrolled. The list keeps its scroll position.
     */
    public void bindHeaderScroll(Activity activity, View headerView, View container, LinearLayout listHeader,
                                 RecyclerView recyclerView, int headerHeight) {
        bindListScroll(activity, headerView, container, false, recyclerView, 0, 0, true, headerHeight);
        this.listHeader = listHeader;
        applyOffset(false);
    }

    /**
     * Binds the header to recyclerView's scrolling. With scrollToStart the list first goes to
     * position (its top positionOffset pixels down). headerHeight is the distance over which the
     * header hides (0: the header's own height); animate lets it slide back when shown again.
     */
    public void bindListScroll(Activity activity, View headerView, View container, boolean scrollToStart,
                               RecyclerView recyclerView, int position, int positionOffset, boolean animate,
                               int headerHeight) {
        if (activity == null || activity.isFinishing() || recyclerView == null)
            return;
        if (this.recyclerView != null)
            this.recyclerView.removeOnScrollListener(scrollListener);
        this.activity = activity;
        this.headerView = headerView;
        this.container = container;
        this.listHeader = null;
        this.recyclerView = recyclerView;
        this.animate = animate;
        this.headerHeight = headerHeight > 0 ? headerHeight : (headerView != null ? headerView.getHeight() : 0);
        recyclerView.addOnScrollListener(scrollListener);
        if (scrollToStart) {
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager)
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, positionOffset);
            else
                recyclerView.scrollToPosition(position);
        }
        showHeader();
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
        if (recyclerView != null)
            recyclerView.removeOnScrollListener(scrollListener);
        recyclerView = null;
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
