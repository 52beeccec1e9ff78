package com.garvotro.yallashoot.utility.paging;

import androidx.recyclerview.widget.RecyclerView;

import com.paginate.Paginate;

/**
 * Endless scrolling of a RecyclerView, done by the Paginate library: when the list is scrolled to
 * within {@code threshold} items of its end, and no page is loading and some are left, the
 * listener is asked for the next page. With {@code addLoadingItem} a progress row shows at the end
 * while there is more to load.
 */
public class RecyclerPaginator {

    public final Paginate paginate;

    public RecyclerPaginator(RecyclerView recyclerView, final LoadMore.Listener listener, int threshold,
                             boolean addLoadingItem, PagingConfig config, LayoutManagerHelper layoutHelper) {
        paginate = Paginate.with(recyclerView, new Paginate.Callbacks() {
                    @Override
                    public void onLoadMore() {
                        listener.loadMore();
                    }

                    @Override
                    public boolean isLoading() {
                        return listener.isLoadingMore();
                    }

                    @Override
                    public boolean hasLoadedAllItems() {
                        return listener.hasLoadedAll();
                    }
                })
                .setLoadingTriggerThreshold(threshold)
                .addLoadingListItem(addLoadingItem)
                .setLoadingListItemCreator(config.loadingItemCreator)
                .setLoadingListItemSpanSizeLookup(layoutHelper)
                .build();
    }

    /** Whether the progress row shows: false once the last page is in. */
    public void setLoadingEnabled(boolean enabled) {
        paginate.setHasMoreDataToLoad(enabled);
    }

    /** Stops watching the list and gives it its own adapter back. */
    public void unbind() {
        paginate.unbind();
    }
}
