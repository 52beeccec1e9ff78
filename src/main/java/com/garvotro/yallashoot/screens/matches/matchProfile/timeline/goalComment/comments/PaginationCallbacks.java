package com.garvotro.yallashoot.screens.matches.matchProfile.timeline.goalComment.comments;

import com.paginate.Paginate;

/**
 * Paging of the comments list: near its end the next page is asked for, until the last one came.
 */
public class PaginationCallbacks implements Paginate.Callbacks {

    private final CommentFragmentHelper helper;

    public PaginationCallbacks(CommentFragmentHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onLoadMore() {
        helper.viewModel.isLoadingData = true;
        helper.loadComments(true);
    }

    @Override
    public boolean isLoading() {
        return helper.viewModel.isLoadingData;
    }

    @Override
    public boolean hasLoadedAllItems() {
        return helper.viewModel.allPagesLoaded;
    }
}
