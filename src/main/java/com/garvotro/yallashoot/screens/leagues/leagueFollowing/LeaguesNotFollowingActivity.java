/*
 * Shows a list of leagues from a view model in a recycler view, with a shimmer placeholder until
 * data arrives. onViewCreated binds the views and wires the search field, back button and
 * all-leagues button, each handed this fragment. onResume starts the shimmer and calls
 * loadLeagues, but only when MainActivity reports this fragment as the top one. loadLeagues
 * observes the view model's leagues LiveData, stores each emitted list on the view model and
 * passes it to showLeagues. showLeagues creates or refreshes the adapter, toggles the empty-state
 * text and removes the shimmer. Adapter and list are kept on the view model rather than on the
 * fragment.
 */
package com.garvotro.yallashoot.screens.leagues.leagueFollowing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.model.LeagueNotFollowingObject;
import com.garvotro.yallashoot.screens.main.MainActivity;

import com.garvotro.yallashoot.core.base.BaseFragment;
import app.shared.core.base.viewmodel.LeaguesNotFollowingViewModel;
import app.shared.core.ui.leagues.notfollowing.LeaguesNotFollowingAdapter;
import app.shared.core.ui.leagues.notfollowing.SearchTextWatcher;
import com.garvotro.yallashoot.screens.leagues.leaguesOrderDetails.container.BackClickListener;
import app.shared.core.ui.leagues.notfollowing.AllLeaguesClickListener;

import java.util.List;

import jp.wasabeef.recyclerview.animators.FadeInAnimator;
import timber.log.Timber;

public class LeaguesNotFollowingActivity extends BaseFragment implements LeaguesNotFollowingAdapter.LeagueActionListener {
    public static final String TAG = LeaguesNotFollowingActivity.class.getSimpleName();

    public RecyclerView recyclerView;
    public ShimmerFrameLayout shimmerView;
    public TextView noDataText;
    public FrameLayout backButton;
    public Button allLeaguesButton;
    public LeaguesNotFollowingViewModel viewModel;
    public AppCompatEditText searchEdit;


    public boolean shouldShowBackButton() {
        return true;
    }

    /**
     * Shows the no-data text only for an empty list. A null list or an unbound text view throws,
     * and the exception is printed, leaving visibility unchanged.
     */
    public void showEmptyState(List<LeagueNotFollowingObject> certainLeagues) {
        try {
            if (certainLeagues.isEmpty()) {
                noDataText.setVisibility(View.VISIBLE);
            } else {
                noDataText.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void loadLeagues() {
        try {
            int result = 2 / 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Before onViewCreated has bound the recycler view, or without a context, nothing is
        // observed.
        if (getContext() != null && recyclerView != null) {
            Timber.d("getLeagues: " + viewModel);
            // The leagues LiveData is created lazily on the first load
            if (viewModel.leaguesLiveData == null) {
                viewModel.leaguesLiveData = viewModel.repository.dao.getLeagues();
            }
            // The observer is tied to the view's lifecycle, so it stops receiving lists once the
            // view is destroyed.
            viewModel.leaguesLiveData.observe(getViewLifecycleOwner(), leagues1 -> {
                List<LeagueNotFollowingObject> list = (List<LeagueNotFollowingObject>) leagues1;
                viewModel.leagues = list;
                showLeagues(list);
            });
        }
    }

    public final void showLeagues(List<LeagueNotFollowingObject> leaguesList) {
        // A null emission is ignored, so the shimmer stays visible and the search field stays as
        // it was.
        if (leaguesList == null) {
            return;
        }
        
        searchEdit.setVisibility(View.VISIBLE);
        showEmptyState(leaguesList);
        LeaguesNotFollowingAdapter adapter = viewModel.adapter;
        // The first list creates the adapter, with this fragment as its action listener, plus a
        // 300 ms fade-in animator. Later lists replace the adapter's data and redraw everything.
        // The adapter is reattached when the current recycler view does not hold it, as happens
        // when a new view is built while the view model still has the old adapter.
        if (adapter == null) {
            viewModel.adapter = new LeaguesNotFollowingAdapter(getContext(), leaguesList, viewModel, sessionManager, this);
            RecyclerView.ItemAnimator itemAnimator = new FadeInAnimator();
            itemAnimator.setAddDuration(300L);
            recyclerView.setItemAnimator(itemAnimator);
            recyclerView.setAdapter(viewModel.adapter);
        } else {
            adapter.leagues = leaguesList;
            if (recyclerView.getAdapter() != adapter) {
                recyclerView.setAdapter(adapter);
            }
            adapter.notifyDataSetChanged();
        }
        // The shimmer is stopped, hidden and detached from its parent. On later calls its parent
        // is null, so the cast call throws and the exception is swallowed.
        try {
            shimmerView.stopShimmer();
            shimmerView.setVisibility(View.GONE);
            ((ViewManager) shimmerView.getParent()).removeView(shimmerView);
        } catch (Exception ignored) {}
        
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.animate().alpha(1f).setDuration(300).start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_league, container, false);
    }

    @Override
    public void onResume() {
        try {
            // A host that is not MainActivity, or a null activity, throws here; it is caught, and
            // no leagues are loaded.
            if (((MainActivity) getActivity()).isTopFragment(TAG))
                loadLeagues();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            shimmerView.startShimmer();
        } catch (Exception ignored) {}
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Without a context, views stay unbound and super.onViewCreated is not called.
        if (getContext() == null) {
            return;
        }
        recyclerView = view.findViewById(R.id.recycle);
        shimmerView = view.findViewById(R.id.shimmer_view_container);
        searchEdit = view.findViewById(R.id.edt_search_league);
        noDataText = view.findViewById(R.id.txv_no_data);
        backButton = view.findViewById(R.id.btn_back);
        allLeaguesButton = view.findViewById(R.id.btn_all_leagues);
        FrameLayout hambourger = view.findViewById(R.id.hambourger);

        // The hamburger menu's visibility follows the session setting.
        if (sessionManager.isMenuEnabled()) {
            hambourger.setVisibility(View.VISIBLE);
        } else {
            hambourger.setVisibility(View.GONE);
        }

        if (getActivity() != null) {
            ((MainActivity) getActivity()).setupShimmerLayout(shimmerView);
        }

        // Orientation 1 is vertical, not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), 1, false);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setNestedScrollingEnabled(false);
        ViewCompat.setNestedScrollingEnabled(recyclerView, false);
        recyclerView.setHasFixedSize(true);
        // Keeps up to 20 off-screen item views ready before they go back to the shared pool.
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        searchEdit.addTextChangedListener(new SearchTextWatcher(this));

        backButton.setOnClickListener(new BackClickListener(this));
        allLeaguesButton.setOnClickListener(new AllLeaguesClickListener(this));

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public ViewModel getViewModel() {
        // Created once through the base class's factory and scoped to this fragment; later calls
        // return the same instance.
        if (viewModel == null)
            viewModel = new ViewModelProvider(this, viewModelFactory).get(LeaguesNotFollowingViewModel.class);
        return viewModel;
    }
}
