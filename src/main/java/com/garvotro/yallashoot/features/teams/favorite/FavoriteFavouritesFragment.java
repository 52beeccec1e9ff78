/*
 * Shows the favourites tab's teams from FavoriteViewModel.getFavourites, observed for as long as
 * the tab's view exists. getViewModel creates the view model once, through the base fragment's
 * factory, and reuses it afterwards. onViewCreated reads viewModel directly, so getViewModel must
 * have run before then.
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
import com.garvotro.yallashoot.core.model.TeamObject;

import java.util.Collections;
import java.util.List;

/**
 * The favourites tab of the favourite teams screen: the user's teams, redrawn after each change
 * made in any tab.
 */
public class FavoriteFavouritesFragment extends BaseFragment {
    public static final String TAG = FavoriteFavouritesFragment.class.getSimpleName();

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
        // noInternetLayout is a field of the base fragment, set here so it can show its connection
        // state in this layout.
        noInternetLayout = view.findViewById(R.id.no_internet);
        noDataText.setText(R.string.no_favourite_teams);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts empty; showTeams replaces its items on each value from the view
        // model.
        teamsAdapter = new FavoriteTeamsAdapter(Collections.emptyList(), viewModel.favoriteTeams, sessionManager, Glide.with(this), new TeamClickListener(this));
        recyclerView.setAdapter(teamsAdapter);
        // Observing with the view's lifecycle removes the observer when the view is destroyed, so
        // a rebuilt view does not get a second observer.
        viewModel.getFavourites().observe(getViewLifecycleOwner(), this::showTeams);
    }

    /** Shows teams, or the no-data text when there are none. */
    public void showTeams(List<TeamObject> teams) {
        // The first value ends loading, whether or not there are teams.
        loadingProgress.setVisibility(View.GONE);
        noDataText.setVisibility(teams.isEmpty() ? View.VISIBLE : View.GONE);
        // The list is swapped whole and redrawn, since any change in any tab can add or remove
        // favourites.
        teamsAdapter.items = teams;
        teamsAdapter.notifyDataSetChanged();
    }

    @Override
    public ViewModel getViewModel() {
        // Scoped to this fragment, so the same instance survives configuration changes.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this, viewModelFactory).get(FavoriteViewModel.class);
        }
        return viewModel;
    }
}
