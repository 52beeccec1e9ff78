/*
 * Fragment that lists all leagues, with a shimmer placeholder while loading and a search box.
 * getData starts the shimmer, replaces the LiveData in the LeaguesViewModel state with a fresh
 * MutableLiveData, issues the getDeps request with a LeaguesCallback that fills it, and observes
 * it through LeaguesObserver. showLeagues creates or refreshes the LeaguesAdapter kept in the view
 * model, removes the shimmer from the layout and fades the list in. Loading repeats only while
 * dataLoaded is false.
 */
package com.garvotro.yallashoot.screens.leagues.allLeagues;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.model.LeagueRoomObject;
import com.garvotro.yallashoot.screens.main.MainActivity;

import com.garvotro.yallashoot.core.base.BaseFragment;
import com.garvotro.yallashoot.core.glide.GlideRequests;
import com.garvotro.yallashoot.core.helper.LeaguesCallback;
import com.garvotro.yallashoot.core.helper.NetworkHelper;
import com.garvotro.yallashoot.core.viewmodel.LeaguesViewModel;
import com.garvotro.yallashoot.screens.leagues.leaguesOrderDetails.container.BackClickListener;

import java.util.List;

import timber.log.Timber;

public class LeaguesActivity extends BaseFragment {

    public static final String TAG = LeaguesActivity.class.getSimpleName();

    public LeaguesViewModel viewModel;
    public RecyclerView recyclerView;
    public ShimmerFrameLayout shimmerView;
    public AppCompatEditText searchEditText;
    public FrameLayout backButton;

    @Override
    public boolean shouldLoadData() {
        return !dataLoaded;
    }

    public boolean isRootScreen() {
        return true;
    }

    @Override
    public void getData() {
        Timber.d("getData");
        // The shimmer view may already have been removed from its parent by an earlier
        // showLeagues; any exception here is ignored.
        try {
            shimmerView.setVisibility(View.VISIBLE);
            shimmerView.startShimmer();
        } catch (Exception e) {
        }
        LeaguesViewModel vModel = viewModel;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        LeaguesState state = vModel.state;
        MutableLiveData mutableLiveData = new MutableLiveData();
        // A request is sent on every call; observers of the old LiveData on this view lifecycle
        // are removed first so only the new one drives the screen.
        if (state.liveData != null)
            state.liveData.removeObservers(viewLifecycleOwner);
        state.liveData = mutableLiveData;
        NetworkHelper helper = state.repository;
        Timber.d(NetworkHelper.TAG + "getLeagues");
        // LeaguesCallback receives the new LiveData to fill when getDeps completes; the argument 1
        // is passed through as is.
        helper.apiClient.getService().getDeps(helper.accountHelper.getUserToken(), 1).enqueue(new LeaguesCallback(helper, mutableLiveData));
        LiveData liveData = state.liveData;
        liveData.observe(getViewLifecycleOwner(), new LeaguesObserver(this, liveData));
    }

    public void showLeagues(List<LeagueRoomObject> leagues) {
        // A null list returns early and leaves the shimmer running.
        if (leagues == null) {
            return;
        }
        Timber.d("SSSSSSSSSSSIIIIII: " + (leagues.size()));
        // Glide.with(this) needs the fragment attached to an activity, so nothing is bound while
        // detached.
        if (getActivity() == null) {
            return;
        }
        LeaguesViewModel vModel = viewModel;
        if (vModel.adapter == null) {
            vModel.adapter = new LeaguesAdapter(getContext(), leagues, getActivity(), viewModel, (GlideRequests) Glide.with(this), sessionManager);
            recyclerView.setAdapter(viewModel.adapter);
        } else {
            vModel.adapter.leagues = leagues;
            // The GlideRequests is refreshed from this fragment, so image loads follow the current
            // fragment rather than the one the adapter was first created with.
            vModel.adapter.glideRequests = (GlideRequests) Glide.with(this);
            viewModel.adapter.notifyDataSetChanged();
            // The adapter outlives the view inside the view model, so after the view is recreated
            // it may not yet be set on this RecyclerView.
            if (recyclerView.getAdapter() != vModel.adapter)
                recyclerView.setAdapter(vModel.adapter);
        }
        try {
            shimmerView.stopShimmer();
            shimmerView.setVisibility(View.GONE);
            ((ViewManager) shimmerView.getParent()).removeView(shimmerView);
        } catch (Exception e) {
        }
        recyclerView.setVisibility(View.VISIBLE);
        // Fades the list to full opacity over 300 ms once the data is bound.
        recyclerView.animate().alpha(1.0f).setDuration(300).start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_deps, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (getContext() == null)
            return;

        FrameLayout hambourger = view.findViewById(R.id.hambourger);
        recyclerView = view.findViewById(R.id.recycle);
        shimmerView = view.findViewById(R.id.shimmer_view_container);
        searchEditText = view.findViewById(R.id.edt_search_league);
        noInternetLayout = view.findViewById(R.id.no_internet);
        backButton = view.findViewById(R.id.btn_back);

        if (this.sessionManager.isMenuEnabled()) {
            hambourger.setVisibility(View.VISIBLE);
        } else {
            hambourger.setVisibility(View.GONE);
        }

        // MainActivity configures the shimmer before any data arrives.
        if (getActivity() != null)
            ((MainActivity) getActivity()).setupShimmerLayout(shimmerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // Typing in the search box is handled by SearchTextWatcher, which is given this fragment.
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        backButton.setOnClickListener(new BackClickListener(this));
        // super.onViewCreated runs last here, after every view and listener is set, whereas the
        // country screen calls it first.
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public ViewModel getViewModel() {
        // Created lazily with viewModelFactory and scoped to this fragment, so repeated calls
        // return the same instance.
        if (viewModel == null)
            viewModel = new ViewModelProvider(this, viewModelFactory).get(LeaguesViewModel.class);
        return viewModel;
    }
}
