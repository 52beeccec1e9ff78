package com.garvotro.yallashoot.utility.paging;

import com.paginate.recycler.LoadingListItemCreator;

/**
 * The row a {@link RecyclerPaginator} shows at the end of its list while a page loads (when it is
 * asked to add one): Paginate's progress row.
 */
public class PagingConfig {

    /** Paginate's own progress row. */
    public static final PagingConfig DEFAULT = new PagingConfig();

    public LoadingListItemCreator loadingItemCreator = LoadingListItemCreator.DEFAULT;
}
