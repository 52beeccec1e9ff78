package com.garvotro.yallashoot.utility.paging;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.paginate.recycler.LoadingListItemSpanLookup;

/**
 * How many columns the loading row of a {@link RecyclerPaginator} spans: the whole width of a grid,
 * one column of a plain list.
 */
public class LayoutManagerHelper implements LoadingListItemSpanLookup {

    private final int spanSize;

    public LayoutManagerHelper(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof GridLayoutManager) {
            spanSize = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanSize = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        } else {
            spanSize = 1;
        }
    }

    @Override
    public int getSpanSize() {
        return spanSize;
    }
}
