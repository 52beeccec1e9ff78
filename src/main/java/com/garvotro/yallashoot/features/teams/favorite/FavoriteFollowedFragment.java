/*
 * Shows the most followed tab: the server's trending teams from
 * FavoriteViewModel.getTrendingTeams, each row with its favourite star. Each answer, success or
 * failure, goes first to the base fragment's handleResource and then to the adapter and the
 * no-data text. The view model is created once by getViewModel, which must have run before
 * onViewCreated reads viewModel.
 */
package com.garvotro.yallashoot.features.teams.favorite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.common.viewmodel.FavoriteViewModel;
import com.garvotro.yallashoot.core.base.BaseFragment;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.model.TeamObject;
import com.garvotro.yallashoot.core.network.Resource;

import java.util.Collections;
import java.util.List;

/**
 * The most followed tab of the favourite teams screen: the server's trending teams
 * (getTrendingTeams), each with its favourite star.
 */
public class FavoriteFollowedFragment extends BaseFragment {
    public static final String TAG = FavoriteFollowedFragment.class.getSimpleName();

    public FavoriteViewModel viewModel;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public TextView noDataText;
    public View loadingProgress;
    public FavoriteTeamsAdapter teamsAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_favourite_teams, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recycle_teams);
        noDataText = view.findViewById(R.id.txv_no_data);
        loadingProgress = view.findViewById(R.id.loading_progress);
        // noInternetLayout is a field of the base fragment; setting it lets handleResource show
        // the no-connection view in this tab.
        noInternetLayout = view.findViewById(R.id.no_internet);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts empty until the first answer arrives.
        teamsAdapter = new FavoriteTeamsAdapter(Collections.emptyList(), viewModel.favoriteTeams, sessionManager, Glide.with(this), new TeamClickListener(this));
        recyclerView.setAdapter(teamsAdapter);
        // Observed with the view's lifecycle, so the observer goes away with the view.
        viewModel.getTrendingTeams().observe(getViewLifecycleOwner(), this::showTeams);
    }

    /** Shows the answer: its teams, the no-data text when it has none, the no-connection view on failure. */
    public void showTeams(Resource<ResultModelBase<List<TeamObject>>> resource) {
        loadingProgress.setVisibility(View.GONE);
        // The answer goes to the base fragment first, so failures are reported there before the
        // list is touched.
        handleResource(resource, false, null, TAG);
        // Only a Success carries teams; any other state gives null here.
        List<TeamObject> teams = resource instanceof Resource.Success
                ? ((Resource.Success<ResultModelBase<List<TeamObject>>>) resource).data.getItems() : null;
        // A null list becomes empty, so a failed answer clears rows left over from an earlier one.
        teamsAdapter.items = teams == null ? Collections.emptyList() : teams;
        teamsAdapter.notifyDataSetChanged();
        // The no-data text shows only for a successful answer with no teams; after a failure,
        // teams is null and the text stays hidden, leaving the failure to handleResource.
        noDataText.setVisibility(teams != null && teams.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public ViewModel getViewModel() {
        if (viewModel == null) {
            // Created once, scoped to this fragment; later calls return the same instance.
            viewModel = new ViewModelProvider(this, viewModelFactory).get(FavoriteViewModel.class);
        }
        return viewModel;
    }
}
