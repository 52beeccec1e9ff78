package app.shared.modules.ui.news.list.paging;

import com.garvotro.yallashoot.screens.news.allNews.newsFragment.NewsParentFragment;
import com.garvotro.yallashoot.utility.paging.LoadMore;

/**
 * Paging of a news list: near the list's end the next page is asked for, with a loading row (a null
 * item) shown at the end until it arrives.
 */
public class NewsPaginationCallback implements LoadMore.Listener {

    public final NewsParentFragment fragment;

    public NewsPaginationCallback(NewsParentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void loadMore() {
        if (!fragment.canLoadMore()) return;
        fragment.isLoading = true;
        fragment.viewModel.currentPage++;
        // Posted: the list must not change inside the scroll callback that asks for the page.
        fragment.recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (fragment.getView() == null) return;
                fragment.viewModel.newsList.add(null);
                fragment.viewModel.newsAdapter.loadingFooter = true;
                fragment.viewModel.newsAdapter.notifyItemInserted(fragment.viewModel.newsList.size() - 1);
                fragment.requestNews(true);
            }
        });
    }

    @Override
    public boolean isLoadingMore() {
        return fragment.isLoading;
    }

    @Override
    public boolean hasLoadedAll() {
        return !fragment.viewModel.hasMore;
    }
}
