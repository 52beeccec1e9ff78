/*
 * Shows one user's predictions page by page, together with their name and total points, and
 * appends further pages as the list scrolls. onViewCreated copies the user id, name and points
 * from the fragment arguments into the view model. getData then calls loadPoints, which requests
 * the page for viewModel.userId and viewModel.page and handles only the first result. A successful
 * page replaces or extends viewModel.items, records pagesCount, and refreshes the adapter through
 * showPoints. When more than one page exists, initLoadMore attaches a RecyclerPaginator whose
 * listener raises viewModel.page and calls loadPoints(true) until the last page. The adapter, the
 * paginator and the attach flag live in the view model and are cleared in onDestroyView.
 */
package com.garvotro.yallashoot.screens.users.usersPoints;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.model.ResultModelBase;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import com.garvotro.yallashoot.core.base.BaseFragment;
import com.garvotro.yallashoot.core.glide.GlideRequests;
import com.garvotro.yallashoot.core.network.Resource;
import com.garvotro.yallashoot.core.helper.NetworkHelper;
import app.client.main.core.network.UserPredictionsCallback;
import app.client.main.core.viewmodel.PointsViewModel;
import app.client.main.ui.users.points.BackClickListener;
import app.client.main.ui.users.points.PointsAdapter;
import app.client.main.ui.users.points.PointsRepository;
import com.garvotro.yallashoot.utility.paging.PagingConfig;
import com.garvotro.yallashoot.utility.paging.LoadMore;
import com.garvotro.yallashoot.utility.paging.LayoutManagerHelper;
import com.garvotro.yallashoot.utility.paging.RecyclerPaginator;

import java.util.Collection;
import java.util.List;

import retrofit2.Call;

import timber.log.Timber;

@SuppressWarnings("ALL")
public class UserPointsActivity extends BaseFragment {
    /**
     * Must already be assigned through getViewModel before onViewCreated, which uses it outside
     * its try block without a null check.
     */
    public PointsViewModel viewModel;
    public TextView totalPointsView, usernameView;
    public RecyclerView recyclerView;
    public static final String TAG =
            UserPointsActivity.class.getSimpleName();
    public CircularProgressBar loadingProgress;
    public FrameLayout backButton;
    public LinearLayoutManager layoutManager;

    public boolean isNotLoading() {
        return !isLoading;
    }

    /**
     * The adapter is kept in the view model. The first call after a view is created makes one and
     * sets it on the RecyclerView. Later calls swap in the new list and a Glide request manager
     * for this fragment, then redraw every row. A null list leaves the adapter untouched.
     */
    public static void showPoints(UserPointsActivity activity, List points) {
        if (points != null) {
          if(activity.viewModel.adapter==null){
                activity.viewModel.adapter = new PointsAdapter(activity.getContext(), points, (GlideRequests) Glide.with(activity));
                activity.recyclerView.setAdapter(activity.viewModel.adapter);
            }else{
                activity.viewModel.adapter.glideRequests=(GlideRequests) Glide.with(activity);
                activity.viewModel.adapter.items = points;
                activity.viewModel.adapter.notifyDataSetChanged();
            }
        }
    }

    public final void loadPoints(boolean refresh) {
         viewModel.isRefreshing = refresh;
         // page counts from zero, since hasLoadedAll treats pagesCount - 1 as the last page.
         int userId = viewModel.userId;
         int page = viewModel.page;
         LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
         PointsRepository repository = viewModel.repository;
         // Each call makes a new live data, so the observer below receives only this request's
         // result; UserPredictionsCallback is handed this same instance.
         MutableLiveData mutableLiveData = new MutableLiveData();
         repository.liveData = mutableLiveData;
         NetworkHelper networkHelper = repository.networkHelper;
         Timber.d(NetworkHelper.TAG + "getUserPredictions");
         Call userPredictions = networkHelper.apiClient.getService().getUserPredictions(networkHelper.accountHelper.getUserToken(), 1, userId, page);
         // When no Call is returned, nothing is enqueued and the observer waits on a live data
         // that nothing here sets.
         if (userPredictions != null) {
             userPredictions.enqueue(new UserPredictionsCallback(networkHelper, mutableLiveData));
         }
         repository.liveData.removeObservers(viewLifecycleOwner);
         final LiveData liveData = repository.liveData;

         liveData.observe(getViewLifecycleOwner(), new Observer<Resource>() {
             @Override
             public void onChanged(Resource o) {
                 try{
                     // Removed before the context check, so each request is handled at most once,
                     // even when the fragment has lost its context.
                     liveData.removeObservers(getViewLifecycleOwner());
                 } catch (Exception e) {
                 }
                 if(getContext()!=null) {
                     try {
                         loadingProgress.setVisibility(View.GONE);
                     } catch (Exception e) {
                     }
                     if(o instanceof Resource.Success) {
                     try {
                         // Read before the items change, so the scroll below is based on the row
                         // the user was looking at.
                         int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                         loadingProgress.setVisibility(View.GONE);
                         viewModel.isRefreshing = false;
                         // Clearing loadingMore lets isLoadingMore report false, so the paginator
                         // can ask for the next page.
                         viewModel.loadingMore = false;
                         // A refresh appends the new page to the held items, otherwise the items
                         // are replaced; loadMore always passes true.
                         if(refresh)
                             viewModel.items.addAll((Collection) ((ResultModelBase) ((Resource.Success) o).data).getItems());
                         else
                             viewModel.items = (List)  ((ResultModelBase) ((Resource.Success) o).data).getItems();
                         viewModel.pagesCount = ((ResultModelBase) ((Resource.Success) o).data).getPages_count();
                         // keep the list position after a further page was appended
                         if(refresh && viewModel.page>0){
                             // Example: if row 12 was the first visible row, row 15 is scrolled to
                             // the top after the new page is added.
                             layoutManager.scrollToPositionWithOffset(firstVisibleItem+3, 0);
                         }
                         showPoints(UserPointsActivity.this, viewModel.items);
                         // Paging is set up only when rows are shown and a second page exists; on
                         // later successes initLoadMore returns early.
                         if(viewModel.items.size()>0 && viewModel.pagesCount>1) {

                             initLoadMore();
                         }
                     } catch (NullPointerException e) {
                         try{
                             loadingProgress.setVisibility(View.GONE);
                         } catch (Exception e1) {
                         }
                     }

                     }
                     else {
                         try{
                             loadingProgress.setVisibility(View.GONE);
                         } catch (Exception e) {
                         }
                     }
                     // Reached for success and failure alike once a context exists; without a
                     // context nothing after the observer removal runs.
                     handleResource(o, false, null, getTag());
                 }
             }
         });

    }
    public boolean isHamburgerEnabled() {
        return true;
    }
    @Override
    public void getData() {
        // The saved flag is forwarded, so a reload while isRefreshing is still true appends
        // instead of replacing.
        boolean isRefreshing = viewModel.isRefreshing;
        try {
            loadingProgress.setVisibility(View.VISIBLE);
            loadPoints(isRefreshing);
        }
        catch (Exception e) {
        }
    }

    public void  initLoadMore(){
    // The flag is kept in the view model and reset when the view is destroyed, so each view gets
    // one paginator even though every successful load calls this.
    if(viewModel.listenerAttached)return;
    viewModel.listenerAttached = true;
    viewModel.loadingMore = false;
    LoadMore.Listener loadMore = new LoadMore.Listener() {
        @Override
        public void loadMore() {
            Timber.d("HERE IS ONLOADMORE 0");
            // Example with pagesCount 3: from page 0 and then page 1 the page becomes 1 and then
            // 2, and each new page is appended. At page 2 hasLoadedAll is true, so the paginator
            // is switched off instead.
            if(!hasLoadedAll()){
                viewModel.page++;
                // Set before the request, so isLoadingMore reports true until the response clears
                // it.
                viewModel.loadingMore = true;
                Timber.d("HERE IS ONLOADMORE");
                try{
                    loadingProgress.setVisibility(View.VISIBLE);
                    loadPoints(true);
                } catch (Exception e) {
                }
            } else{
                try{
                    viewModel.paginator.setLoadingEnabled(false);
                } catch (Exception e) {
                }
            }

        }

        @Override
        public boolean isLoadingMore() {
            Timber.d("HERE IS ISLOADMORE: "+viewModel.loadingMore);
            return viewModel.loadingMore;
        }

        @Override
        public boolean hasLoadedAll() {
            Timber.d("HERE IS HASLOADALL");
            // As well as answering, this disables further paging once the current page is the last
            // one; the try covers a paginator that is null, such as after onDestroyView.
            if(viewModel.page>=viewModel.pagesCount-1){
                try{
                    viewModel.paginator.setLoadingEnabled(false);
                } catch (Exception e) {
                }
                Timber.d("CURRENTPAGEL00 "+viewModel.pagesCount);

            }
            Timber.d("CURRENTPAGEL "+viewModel.page);
            Timber.d("CURRENTPAGEL122 "+viewModel.pagesCount);
            return viewModel.page >= viewModel.pagesCount-1;
        }
    };
    final int visibleThreshold = 5;
    PagingConfig config = new PagingConfig();
    // Both checks hold on the usual path: onViewCreated sets the layout manager, and showPoints
    // sets the adapter just before loadPoints calls this method.
    if (recyclerView.getAdapter() == null) {
        throw new IllegalStateException("Adapter needs to be set!");
    }
    if (recyclerView.getLayoutManager() == null) {
        throw new IllegalStateException("LayoutManager needs to be set on the RecyclerView");
    }
    final LayoutManagerHelper manager = new LayoutManagerHelper(recyclerView.getLayoutManager());
    // Stored in the view model so the listener can switch it off and onDestroyView can drop it.
    viewModel.paginator = new RecyclerPaginator(recyclerView, loadMore, visibleThreshold,
            true, config, manager);
}
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.activity_user_points, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if(getContext()==null)return;
        try{
            // getArguments() may return null; the exception is then caught and the view model
            // keeps its earlier values, as it also does for any missing key.
            if (getArguments().containsKey("extra_user_id")) {
                viewModel.userId = getArguments().getInt("extra_user_id",0);
            }

        if (getArguments().containsKey("extra_user_name")) {
            viewModel.username = getArguments().getString("extra_user_name","");

        }
        if (getArguments().containsKey("extra_user_points")) {
            viewModel.points = getArguments().getString("extra_user_points","");

        }} catch (Exception e) {
        }
        RelativeLayout container = view.findViewById(R.id.container_user_points);
        backButton=view.findViewById(R.id.btn_back);
        totalPointsView = view.findViewById(R.id.txview_total_points);
            usernameView = view.findViewById(R.id.txtview_username);
        recyclerView = view.findViewById(R.id.recycle);
        loadingProgress = view.findViewById(R.id.loading_progress);
        noInternetLayout = view.findViewById(R.id.no_internet);

        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The texts come from the view model, so they survive a rebuilt view whose arguments are
        // missing.
        usernameView.setText(viewModel.username);
        totalPointsView.setText(viewModel.points);
        backButton.setOnClickListener(new BackClickListener(this));

        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        // The view model outlives this view, so drop what is bound to it.
        viewModel.paginator = null;
        viewModel.listenerAttached = false;
        // With the adapter cleared, the next showPoints builds a fresh one and sets it on the new
        // RecyclerView.
        viewModel.adapter = null;
        super.onDestroyView();
    }

    @Override
    public ViewModel getViewModel() {
        // Lazily created through the inherited viewModelFactory and scoped to this fragment, so
        // repeated calls share one instance.
        if (viewModel == null)
            viewModel = new ViewModelProvider(this, viewModelFactory)
                    .get(PointsViewModel.class);
        return viewModel;
    }
}
