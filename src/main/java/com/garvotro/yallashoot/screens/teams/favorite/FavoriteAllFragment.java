/*
 * Shows the all-teams tab as a paged team list, with a shimmer placeholder and a no-data text. The
 * inflated root view is kept in a field, so a recreated view reuses the same widgets.
 * onViewCreated binds them only on the first inflation. Team data arrives through
 * FavoriteAllObserver, which observeTeams attaches to the view model's team LiveData. The
 * needsObserve flag makes onResume attach it again. A DelayedRefreshTask is posted 250 ms after
 * the first creation.
 */
package com.garvotro.yallashoot.screens.teams.favorite;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.model.TeamObject;
import com.garvotro.yallashoot.screens.main.MainActivity;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedList;

import com.garvotro.yallashoot.core.base.BaseFragment;
import com.garvotro.yallashoot.common.viewmodel.FavoriteViewModel;
import com.garvotro.yallashoot.features.teams.favorite.FavoriteAllObserver;
import com.garvotro.yallashoot.features.teams.favorite.FavoriteAllAdapter;
import com.garvotro.yallashoot.features.teams.favorite.DelayedRefreshTask;
import com.garvotro.yallashoot.utility.SessionManager;
import com.garvotro.yallashoot.utility.AppMethods;

import timber.log.Timber;

public class FavoriteAllFragment extends BaseFragment {
    public static final String TAG = FavoriteAllFragment.class.getSimpleName();

    /**
     * True only when onCreateView has just inflated a new root. It is false when the saved root is
     * reused.
     */
    public boolean isFirstCreate = true;

    public FavoriteViewModel viewModel;

    public FavoriteAllAdapter teamsAdapter;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public TextView noDataText;
    public AppCompatEditText searchEdit;
    public ShimmerFrameLayout shimmerView;

    public View rootView;

    public AppMethods imageLoader;

    public SessionManager menuPolicy;

    /**
     * With a non-empty list that is already visible, the method returns early, before the shimmer
     * teardown. Once the shimmer has been detached, a second teardown throws inside the try and is
     * caught.
     */
    public final void updateList(PagedList<TeamObject> items) {

        try {
            if (items.isEmpty()) {
                recyclerView.setVisibility(View.GONE);
                noDataText.setVisibility(View.VISIBLE);
            } else {
                noDataText.setVisibility(View.GONE);

                // Skips the fade-in when the list is already shown, so paging updates do not
                // restart the animation.
                if (recyclerView.getVisibility() == View.VISIBLE) return;
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.animate().alpha(1).setDuration(300);
            }
            shimmerView.stopShimmer();
            shimmerView.setVisibility(View.GONE);
            ((ViewManager) shimmerView.getParent()).removeView(shimmerView);
        } catch (Exception e) {

        }


    }


    public final void observeTeams() {

        // The flag stays set, so every later onResume attaches the observer again.
        viewModel.needsObserve = true;
        // Removing this owner's observers first keeps repeated calls from stacking observers.
        viewModel.getTeams().removeObservers(getViewLifecycleOwner());
        viewModel.getTeams().observe(getViewLifecycleOwner(), new FavoriteAllObserver(this));

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reusing rootView keeps scroll state and bound widgets when the view is recreated, for
        // example on return from the back stack.
        if (rootView == null) {
            isFirstCreate = true;
            rootView = inflater.inflate(R.layout.fragment_favourite, container, false);
        } else {
            isFirstCreate = false;
        }
        return rootView;
    }


    @Override
    public void onResume() {
        Timber.d("ONRESUME2");
        try {
            // Restarts the animation only while the placeholder is still shown. Before the first
            // binding, shimmerView is null and the catch absorbs it.
            if (shimmerView.getVisibility() == View.VISIBLE)
                shimmerView.startShimmer();
        } catch (Exception e) {

        }
        if (viewModel.needsObserve) {
            observeTeams();
        }
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getContext() == null) return;
        Timber.d("FavoriteAllNewCreation: " + isFirstCreate);
        // On reused roots the earlier bindings stay valid, because they point into the same
        // rootView.
        if (isFirstCreate) {
            searchEdit = rootView.findViewById(R.id.edt_search_league);
            recyclerView = rootView.findViewById(R.id.recycle_favourite);
            noDataText = rootView.findViewById(R.id.txv_all_no_data);
            layoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(layoutManager);
            shimmerView = rootView.findViewById(R.id.shimmer_view_container);
            LinearLayout linearLayout = rootView.findViewById(R.id.linear_container);

            if (getActivity() != null)
                ((MainActivity) getActivity()).setupShimmerLayout(shimmerView);


            // The refresh task receives this fragment and runs 250 ms later on the main thread's
            // handler.
            new Handler().postDelayed(new DelayedRefreshTask(this), 250);
        }
    }


    @Override
    public ViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = (FavoriteViewModel) new ViewModelProvider(this, viewModelFactory).get(FavoriteViewModel.class);
        }
        return viewModel;
    }
}
