/*
 * Loads news items page by page from the network and shows them in a list with a shimmer
 * placeholder, swipe-to-refresh and a no-data message, leaving the rendering of items to
 * subclasses through showNewsList. fetchNews checks that the fragment is attached and its views
 * are bound, sets the shimmer and calls requestNews. requestNews cancels the previous call of the
 * same kind, enqueues a new one into a fresh LiveData and observes a single result. That result
 * replaces or extends the list, shows or hides the English-news note and sets up pagination.
 * Paging counters, list, type and event id live on NewsViewModel, not on the fragment.
 * onViewCreated must run first, because it binds the views, installs the layout manager and copies
 * type and event id from the arguments.
 */
package com.garvotro.yallashoot.screens.news.allNews.newsFragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.model.NewsObject;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.screens.news.allNews.NewsActivity;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import com.garvotro.yallashoot.core.base.BaseFragment;
import com.garvotro.yallashoot.core.network.Resource;
import com.garvotro.yallashoot.core.helper.NetworkHelper;
import app.shared.modules.core.repository.NewsItemCallback;
import com.garvotro.yallashoot.core.viewmodel.NewsViewModel;
import app.shared.modules.ui.news.list.paging.NewsPaginationCallback;
import app.shared.modules.ui.news.list.paging.NewsRequest;
import com.garvotro.yallashoot.utility.paging.LayoutManagerHelper;
import com.garvotro.yallashoot.utility.paging.PagingConfig;
import com.garvotro.yallashoot.utility.paging.RecyclerPaginator;
import com.garvotro.yallashoot.utility.SessionManager;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;

import timber.log.Timber;

@SuppressLint("ValidFragment")
public abstract class NewsParentFragment extends BaseFragment {

    public static final String TAG = NewsParentFragment.class.getSimpleName();
    /**
     * True when onCreateView inflated a new root view; onViewCreated reads it so views are looked
     * up and configured only once per root.
     */
    public boolean firstCreate = true;
    public SwipeRefreshLayout swipeRefresh;
    public ShimmerFrameLayout shimmerView;
    /**
     * Stays null until setupPagination builds it; that null check is what lets a new fragment
     * rebuild its paginator.
     */
    public RecyclerPaginator paginator = null;
    public RecyclerView recyclerView;
    public TextView noDataText;

    public LinearLayoutManager layoutManager;
    public NewsViewModel viewModel;
    public TextView noteText;

    /**
     * Holds a SessionManager despite the name; here it only answers isArabic when the English-news
     * note is decided.
     */
    @Inject
    public SessionManager networkHelper;

    /**
     * Kept across view recreation; onCreateView hands back the same root, so bound views and the
     * adapter survive.
     */
    public View rootView;
    public CircularProgressBar loadingProgress;
    /**
     * Set to true by every onViewCreated call that gets past the activity check, whether or not
     * views were bound.
     */
    public boolean viewCreated;

    /**
     * Clears needsPagination on every call, but builds the paginator only while this fragment
     * has none (a new fragment may get the view model of an old one). The adapter and layout
     * manager must already be set on the list, or this throws. The paginator uses a threshold of 2.
     */
    public static void setupPagination(NewsParentFragment fragment) {
        fragment.viewModel.needsPagination = false;
        // Example: a new fragment that reuses a view model has paginatorCreated true but paginator
        // null, so the paginator is still built.
        if (!fragment.viewModel.paginatorCreated || fragment.paginator == null) {
            fragment.viewModel.paginatorCreated = true;
            NewsPaginationCallback eventFragmentCallback = new NewsPaginationCallback(fragment);
            RecyclerView recyclerView = fragment.recyclerView;
            if (recyclerView.getAdapter() == null) {
                throw new IllegalStateException("Adapter needs to be set!");
            } else if (recyclerView.getLayoutManager() == null) {
                throw new IllegalStateException("LayoutManager needs to be set on the RecyclerView");
            } else {
                LayoutManagerHelper layoutHelper = new LayoutManagerHelper(recyclerView.getLayoutManager());
                fragment.paginator = new RecyclerPaginator(recyclerView, eventFragmentCallback, 2, false, PagingConfig.DEFAULT, layoutHelper);
            }
        }
    }

    /**
     * Allows another page only while the view model reports more pages and no load is in progress.
     */
    public boolean canLoadMore() {
        return viewModel.hasMore && !isLoading;
    }

    public void retryLoad() {
        // Replays the loadMore flag that requestNews last stored; passing isLoading as isCreated
        // hides the shimmer instead of showing it while a load is running.
        fetchNews(isLoading, viewModel.loadMore);
    }

    public void showNews(boolean loadMore, List<NewsObject> news) {
        loadingProgress.setVisibility(View.GONE);
        noDataText.setVisibility(View.GONE);
        // The no-data text appears only for a fresh load with no items; an empty appended page
        // keeps the items already shown.
        if (!loadMore && news.isEmpty()) {
            noDataText.setVisibility(View.VISIBLE);
        }

        if (loadMore && news.isEmpty()) {
            // An empty appended page starts a fresh load, which requestNews turns into a reset to
            // page 0 with the shimmer shown.
            fetchNews(false, false);
        }
        swipeRefresh.setRefreshing(false);
        try {
            shimmerView.stopShimmer();
            shimmerView.setVisibility(View.GONE);
            ((ViewManager) shimmerView.getParent()).removeView(shimmerView);
        } catch (Exception ignored) {
        }
        recyclerView.setVisibility(View.VISIBLE);
        // Fades the list in to full opacity over 300 ms.
        recyclerView.animate().alpha(1.0f).setDuration(300);
    }

    public void fetchNews(boolean isCreated, boolean loadMore) {
        // Returns while detached or before onViewCreated has bound the list.
        if (getContext() == null || recyclerView == null) return;
        if (getActivity() == null) return;

        Timber.d("THENEWSState:getData ");
        Timber.d("getDataNewsNow: " + viewModel.currentPage);
        Timber.d("getDataNewsNow: " + ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition());
        // Skips the request once pages are loaded and the user has scrolled off the top; for
        // example, currentPage 2 with first visible item 5 sends nothing. The cast relies on the
        // LinearLayoutManager set in onViewCreated.
        if (viewModel.currentPage > 0 && ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() > 0) {
            return;
        }
        try {
            // A request that is not a creation shows the animated shimmer as a placeholder;
            // otherwise the shimmer is hidden.
            if (!isCreated) {
                shimmerView.setVisibility(View.VISIBLE);
                shimmerView.startShimmer();
            } else {
                shimmerView.setVisibility(View.GONE);
                shimmerView.stopShimmer();
            }
        } catch (Exception ignored) {
        }
        requestNews(loadMore);

    }

    public final void requestNews(final boolean loadMore) {
        int firstLoad;
        // Stored before the activity check, so retryLoad repeats this mode even if the request
        // stops here.
        viewModel.loadMore = loadMore;
        Timber.d("TYPENEWSIS: " + viewModel.type);
        Timber.d("TYPENEWSIS2: " + viewModel.eventId);
        if (getActivity() == null) return;
        // A fresh load zeroes both counters, so page 0 is requested and the page count is learned
        // again.
        if (!loadMore) {
            viewModel.totalPages = 0;
            viewModel.currentPage = 0;
        }
        // firstLoad is 1 only while the page count is unknown. For example, a fresh load sends 1
        // and stores pages_count 5 from the reply; a later load-more sees totalPages 5, sends 0
        // and keeps 5.
        if (viewModel.totalPages == 0) {
            firstLoad = 1;
        } else {
            firstLoad = 0;
        }

        String eventId = viewModel.eventId + "";
        String type = viewModel.type;
        int currentPage = viewModel.currentPage;
        // Effectively final copy of firstLoad, which the observer needs because firstLoad is
        // assigned on two branches.
        int byLoad = firstLoad;

        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        NewsRequest newsRequest = viewModel.newsRequest;
        // Each request gets its own LiveData; a reply to an earlier call posts into the LiveData
        // its callback captured, which is no longer observed.
        newsRequest.liveData = new MutableLiveData<>();
        // The "news" type uses the latest-news endpoint without an event id; any other type asks
        // for item news filtered by event id and type.
        if (type.equals("news")) {
            NetworkHelper helper = newsRequest.networkHelper;
            MutableLiveData<Resource<ResultModelBase<List<NewsObject>>>> mutableLiveData = newsRequest.liveData;
            Timber.d(NetworkHelper.TAG + "getLatestNews");
            // Cancel a latest-news request that is still running
            Call<ResultModelBase<List<NewsObject>>> latestNewsCall = helper.latestNewsCall;
            if (latestNewsCall != null) {
                latestNewsCall.cancel();
            }
            Call latestNews = helper.apiClient.getService().getLatestNews(sessionManager.getLanguage(), 1, 1, currentPage, firstLoad, 1);
            // Saved on the shared helper so the next latest-news request can cancel this one.
            helper.latestNewsCall = latestNews;
            if (latestNews != null) {
                latestNews.enqueue(new NewsItemCallback(helper, mutableLiveData));
            }
        } else {
            NetworkHelper helper = newsRequest.networkHelper;
            MutableLiveData<Resource<ResultModelBase<List<NewsObject>>>> mutableLiveData = newsRequest.liveData;
            Timber.d(NetworkHelper.TAG + "getItemNews");
            // Cancel an item-news request that is still running
            Call<ResultModelBase<List<NewsObject>>> itemNewsCall = helper.itemNewsCall;
            if (itemNewsCall != null) {
                itemNewsCall.cancel();
            }
            Call itemNews = helper.apiClient.getService().getItemNews(sessionManager.getLanguage(), 1, eventId, type, 1, currentPage, firstLoad, 1);
            // Saved so the next item-news request can cancel this one.
            helper.itemNewsCall = itemNews;
            if (itemNews != null) {
                itemNews.enqueue(new NewsItemCallback(helper, mutableLiveData));
            }
        }
        newsRequest.liveData.removeObservers(lifecycleOwner);

        LiveData liveData = newsRequest.liveData;
        liveData.observe(getViewLifecycleOwner(), new Observer<Resource<ResultModelBase<List<NewsObject>>>>() {
            @Override
            public void onChanged(Resource<ResultModelBase<List<NewsObject>>> resource) {
                try {
                    // Drops the observer on the first emission, so each request is handled once.
                    liveData.removeObservers(getViewLifecycleOwner());

                } catch (Exception ignored) {
                }
                try {
                    if (getActivity() == null) return;
                    swipeRefresh.setRefreshing(false);
                    // -1 tells showNewsList that the list was replaced; on load-more it carries
                    // the size of the new page instead.
                    int itemCount = -1;
                    try {
                        if (resource instanceof Resource.Success) {
                            // Cleared on success, so a later retryLoad makes a fresh load rather
                            // than another append.
                            viewModel.loadMore = false;
                            if (loadMore) {
                                itemCount = ((ResultModelBase<List<NewsObject>>) ((Resource.Success) resource).data).getItems().size();
                                viewModel.newsList.addAll(((ResultModelBase<List<NewsObject>>) ((Resource.Success) resource).data).getItems());
                            } else {
                                // Replaces the list reference with the reply's items instead of
                                // copying them in.
                                viewModel.newsList = ((ResultModelBase<List<NewsObject>>) ((Resource.Success) resource).data).getItems();

                            }
                            // Only the reply to a first-page request sets the page count.
                            if (byLoad == 1)
                                viewModel.totalPages = ((ResultModelBase<List<NewsObject>>) ((Resource.Success) resource).data).getPages_count();
                            Timber.d("THE CURRENT PAGE: " + viewModel.currentPage);
                            Timber.d("THE TOTAL PAGES: " + viewModel.totalPages);
                            try {
                                // The note is shown when the session is not Arabic and the reply
                                // says English news is off. For "news" it is the txv_news_note
                                // view of the parent NewsActivity fragment, otherwise this
                                // fragment's noteText; any failure leaves it as it was.
                                if (!networkHelper.isArabic() && !((ResultModelBase<List<NewsObject>>) ((Resource.Success) resource).data).isIs_en_news_enabled()) {
                                    if (!viewModel.type.equals("news")) {

                                        noteText.setVisibility(View.VISIBLE);
                                    } else {
                                        ((NewsActivity) getParentFragment()).getView().findViewById(R.id.txv_news_note).setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if (!viewModel.type.equals("news")) {
                                        noteText.setVisibility(View.GONE);
                                    } else {
                                        ((NewsActivity) getParentFragment()).getView().findViewById(R.id.txv_news_note).setVisibility(View.GONE);
                                    }

                                }
                            } catch (Exception ignored) {
                            }

                            try {
                                Timber.d("THENEWSState:onResponse: " + viewModel.newsList.size());
                                // Always reported as not lazy-load-triggered here, with the
                                // appended count or -1.
                                showNewsList(viewModel.newsList, false, itemCount);
                                if (viewModel.newsList.size() > 0) {

                                    // Pagination is set up only for a non-empty list that spans
                                    // more than one page.
                                    if (viewModel.totalPages > 1) {
                                        setupPagination(NewsParentFragment.this);
                                    }
                                }
                            } catch (Exception e) {
                                Timber.d("ERRORNEWS: " + e.getMessage());
                                try {
                                    // If rendering fails, the no-data text is shown and the
                                    // shimmer is detached.
                                    noDataText.setVisibility(View.VISIBLE);
                                } catch (Exception ex) {
                                    Timber.d("ERRORNEWS: " + e.getMessage());
                                }
                                try {
                                    shimmerView.stopShimmer();
                                    shimmerView.setVisibility(View.GONE);
                                    ((ViewManager) shimmerView.getParent()).removeView(shimmerView);
                                } catch (Exception ignored) {
                                }
                            }
                        } else {
                            try {
                                // A reply that is not a success only stops the shimmer animation
                                // and leaves the list unchanged.
                                shimmerView.stopShimmer();
                            } catch (Exception e) {
                            }
                        }
                        // Runs for every resource, success or not, tagged with this fragment's
                        // tag.
                        handleResource(resource, false, null, getTag());

                    } catch (Exception ignored) {
                    }
                } catch (Exception ignored) {
                }
            }
        });

    }

    /**
     * Receives the whole current list, whether the display came from lazy loading, and the size of
     * the last appended page (-1 after a replacement).
     */
    public abstract void showNewsList(List<NewsObject> newsList, boolean isLazyLoadTriggered, int lastLoadedItemCount);

    public void removeNullItem() {
        if (!viewModel.newsList.isEmpty()) {
            Timber.d("THESIZEISNOWHere1: " + viewModel.newsList.size());
            // remove(null) takes out the first null entry, the loading-footer placeholder, before
            // the footer flag is cleared and the adapter is refreshed.
            viewModel.newsList.remove(null);
            try {
                viewModel.newsAdapter.loadingFooter = false;
                viewModel.newsAdapter.notifyDataSetChanged();
                Timber.d("THESIZEISNOWHere2: " + viewModel.newsList.size());
            } catch (Exception e1) {
                Timber.d("ERRORISCATCHH: " + e1.getMessage());
                e1.printStackTrace();

            }

        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d("THENEWSState:onCreate ");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.d("THENEWSState:onCreateView ");
        // The layout is inflated only once per fragment instance; later calls return the kept root
        // and mark it as not first.
        if (this.rootView == null) {
            firstCreate = true;
            this.rootView = inflater.inflate(R.layout.fragment_news, container, false);

        } else {
            firstCreate = false;
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the animation while paused; if the shimmer is not yet bound, the exception is
        // swallowed.
        try {
            shimmerView.stopShimmer();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        Timber.d("THENEWSState:onViewCreated ");
        if (getActivity() == null) return;

        try {
            // Missing keys leave the view model's values as they were; missing arguments throw,
            // and the throw is swallowed.
            if (getArguments().containsKey("extra_event_id"))
                viewModel.eventId = getArguments().getString("extra_event_id", "");
            if (getArguments().containsKey("extra_type"))
                viewModel.type = getArguments().getString("extra_type", "");
            if (getArguments().containsKey("displayFragment"))
                getArguments().getBoolean("displayFragment");
        } catch (Exception ignored) {

        }
        // Views are looked up and configured only for a newly inflated root; a reused root keeps
        // its fields.
        if (firstCreate) {
            recyclerView = rootView.findViewById(R.id.recycle_news);
            shimmerView = rootView.findViewById(R.id.shimmer_view_container);
            noDataText = rootView.findViewById(R.id.txv_no_data);
            swipeRefresh = rootView.findViewById(R.id.swip);
            noteText = rootView.findViewById(R.id.txv_note);
            noInternetLayout = rootView.findViewById(R.id.no_internet);
            loadingProgress = rootView.findViewById(R.id.loading_progress);
            if (getActivity() != null)
                ((MainActivity) getActivity()).setupShimmerLayout(shimmerView);
            // fetchNews casts the list's layout manager, so it has to be installed here before any
            // fetch.
            layoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(layoutManager);
            swipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.yellow);
            viewCreated = true;
        } else {
            viewCreated = true;
        }

    }

    @Override
    public ViewModel getViewModel() {
        // Created lazily through viewModelFactory and scoped to this fragment, then cached in the
        // field for later calls.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this, viewModelFactory).get(NewsViewModel.class);
        }
        return viewModel;
    }

    /** Scrolls the list back to its first item, so a header that follows the list's scroll starts expanded. */
    public void resetScroll() {
        if (recyclerView != null) recyclerView.scrollToPosition(0);
    }

}
