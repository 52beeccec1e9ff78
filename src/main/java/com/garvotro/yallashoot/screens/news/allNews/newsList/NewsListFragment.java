package com.garvotro.yallashoot.screens.news.allNews.newsList;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.garvotro.yallashoot.core.glide.GlideRequests;
import com.garvotro.yallashoot.core.model.NewsObject;
import com.garvotro.yallashoot.core.network.Resource;
import com.garvotro.yallashoot.screens.news.allNews.newsFragment.NewsParentFragment;
import com.sports.app.ui.news.list.parent.NewsFragmentFactory;

import java.util.List;

/**
 * The news list: the latest news (type "news") or the news of a team, league ("dep"), player or
 * match. It loads its first page when first shown, pages on near the end, refreshes on a pull.
 * Used alone in the news screen and as the news tab of the team, league and match screens.
 */
public class NewsListFragment extends NewsParentFragment {

    public static final String TAG = NewsListFragment.class.getSimpleName();

    public NewsListFragment() {
    }

    /** The news of item {@code id} of kind {@code type}, as a tab. */
    public static NewsListFragment newInstance(FragmentManager fragmentManager, String id, String type) {
        return (NewsListFragment) NewsFragmentFactory.create(fragmentManager, id, type, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (swipeRefresh == null) return;
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchNews(true, false);
            }
        });
    }

    /** The first page, when the list is first shown. */
    @Override
    public void getData() {
        fetchNews(false, false);
    }

    /**
     * Shows the list after a page came in: the loading row goes, the adapter is set on the first
     * page (or told of the appended page), and paging goes on while pages are left.
     */
    @Override
    public void showNewsList(List<NewsObject> newsList, boolean isLazyLoadTriggered, int lastLoadedItemCount) {
        isLoading = false;
        viewModel.hasMore = viewModel.currentPage + 1 < viewModel.totalPages;
        if (viewModel.newsAdapter == null) {
            // The fragment, not its view, is the adapter's owner: the pager may drop the tab and
            // add the same fragment back, which keeps its root view and this adapter.
            viewModel.newsAdapter = new NewsAdapter(getContext(), getActivity(), this,
                    newsList, false, null, (GlideRequests) Glide.with(this), false);
        }
        viewModel.newsAdapter.glideRequests = (GlideRequests) Glide.with(this);
        viewModel.newsAdapter.items = newsList;
        if (recyclerView.getAdapter() != viewModel.newsAdapter) {
            recyclerView.setAdapter(viewModel.newsAdapter);
        }
        // Drops the loading row of a page request, which now sits before the page appended.
        removeNullItem();
        viewModel.newsAdapter.notifyDataSetChanged();
        showNews(lastLoadedItemCount >= 0, newsList);
    }

    /** A failed page request takes its loading row away, so paging can ask again. */
    @Override
    public void handleResource(Resource<?> resource, boolean showMessage, View anchor, String tag) {
        isLoading = false;
        if (resource instanceof Resource.Error && viewModel.loadMore) {
            viewModel.currentPage--;
            removeNullItem();
        }
        super.handleResource(resource, showMessage, anchor, tag);
    }
}
