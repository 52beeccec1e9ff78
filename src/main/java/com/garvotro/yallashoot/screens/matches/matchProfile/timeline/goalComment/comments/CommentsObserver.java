/*
 * Handles a single answer to a comments request and removes itself first, so a later value of the
 * same LiveData is not handled twice. The paging state it writes into CommentsViewModel
 * (isLoadingData, pageIndex, pageOffset, allPagesLoaded, needsReload) is what PaginationCallbacks
 * reads when deciding whether to ask for more.
 */
package com.garvotro.yallashoot.screens.matches.matchProfile.timeline.goalComment.comments;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.garvotro.yallashoot.core.base.BaseFragment;
import com.garvotro.yallashoot.core.model.CommentObject;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.network.Resource;
import com.garvotro.yallashoot.core.viewmodel.CommentsViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of comments for the list: the first page replaces the list and tells how many pages
 * there are, a later one (isPull) is added at the end; then the list is shown and paging set up.
 * A failed request shows the screen's no-connection view and is to be made again.
 */
public class CommentsObserver implements Observer<Resource<ResultModelBase<List<CommentObject>>>> {

    private final CommentFragmentHelper helper;
    private final LiveData<Resource<ResultModelBase<List<CommentObject>>>> liveData;
    private final boolean isPull;
    private final int isFirstPage;

    public CommentsObserver(CommentFragmentHelper helper, LiveData<Resource<ResultModelBase<List<CommentObject>>>> liveData, boolean isPull, int isFirstPage) {
        this.helper = helper;
        this.liveData = liveData;
        this.isPull = isPull;
        this.isFirstPage = isFirstPage;
    }

    @Override
    public void onChanged(Resource<ResultModelBase<List<CommentObject>>> resource) {
        liveData.removeObserver(this);
        CommentsViewModel viewModel = helper.viewModel;
        // The loading flag is cleared on both success and failure, so paging can ask again.
        viewModel.isLoadingData = false;
        if (resource instanceof Resource.Success) {
            ResultModelBase<List<CommentObject>> body = ((Resource.Success<ResultModelBase<List<CommentObject>>>) resource).data;
            // A null page is treated as an empty one.
            List<CommentObject> page = body.getItems() != null ? body.getItems() : new ArrayList<>();
            viewModel.needsReload = false;
            if (isFirstPage == 1) {
                // pageIndex holds the page count and is only taken from the first page's answer.
                viewModel.pageIndex = body.getPages_count();
            }
            viewModel.pageOffset++;
            // For example, with pageIndex 3 and pageOffset 2 before this page, pageOffset becomes
            // 3 and allPagesLoaded becomes true.
            viewModel.allPagesLoaded = viewModel.pageOffset >= viewModel.pageIndex;
            if (isPull) {
                viewModel.comments.addAll(page);
            } else {
                viewModel.comments = new ArrayList<>(page);
            }
            if (helper.fragment instanceof BaseFragment) {
                ((BaseFragment) helper.fragment).hideErrorView();
            }
            // A page added at the end passes its size, and a first page passes -1.
            helper.showComments(viewModel.comments, false, isPull ? page.size() : -1);
            helper.initPagination();
        } else {
            viewModel.needsReload = true;
            // A failed later page stops paging. A failed first page keeps the flag as it was.
            viewModel.allPagesLoaded = viewModel.allPagesLoaded || isPull;
            if (helper.shimmerContainer != null) {
                helper.shimmerContainer.stopShimmer();
                helper.shimmerContainer.setVisibility(View.GONE);
            }
            if (helper.fragment instanceof BaseFragment) {
                ((BaseFragment) helper.fragment).handleResource(resource, false, null, CommentFragment.logTag);
            }
        }
    }
}
