package com.garvotro.yallashoot.utility.paging;

/**
 * What a paged list tells its {@link RecyclerPaginator}.
 */
public final class LoadMore {

    private LoadMore() {
    }

    /**
     * The list's side of paging: load the next page, whether a page is loading now, and whether
     * every page is loaded.
     */
    public interface Listener {

        void loadMore();

        boolean isLoadingMore();

        boolean hasLoadedAll();
    }
}
