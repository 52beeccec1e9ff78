/*
 * Fragment that loads and lists teams to follow. getData shows the progress bar, puts a fresh
 * LiveData in the view model's state and starts the getWorldCupTeams request, whose TeamsCallback
 * fills that LiveData, then observes it through TeamsObserver, which is given this fragment.
 * showTeams hides the progress bar and creates or refreshes the TeamsAdapter kept in
 * CountryViewModel. The adapter lives in the view model but is cleared in onDestroyView, so a
 * recreated view gets a new adapter bound to its own RecyclerView.
 */
package com.garvotro.yallashoot.screens.country;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.model.TeamObject;
import com.garvotro.yallashoot.screens.main.MainActivity;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import com.garvotro.yallashoot.core.base.BaseFragment;
import com.garvotro.yallashoot.core.helper.NetworkHelper;
import com.garvotro.yallashoot.core.helper.TeamsCallback;
import com.garvotro.yallashoot.core.viewmodel.CountryViewModel;

import java.util.List;

import timber.log.Timber;

public class CountryFollowActivity extends BaseFragment {
    public static final String TAG = CountryFollowActivity.class.getSimpleName();
    public CountryViewModel viewModel;
    public RecyclerView recyclerView;
    public FrameLayout backButton;
    public CircularProgressBar loadingProgress;

    @Override
    public boolean shouldLoadData() {
        // Reloads when nothing has loaded yet or when MainActivity reports this fragment's TAG as
        // the top fragment; the cast assumes the host is MainActivity.
        return !dataLoaded || ((MainActivity) getActivity()).isTopFragment(TAG);
    }

    @Override
    public void getData() {
        loadingProgress.setVisibility(View.VISIBLE);
        CountryViewModel vModel = viewModel;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        TeamsState state = vModel.state;
        long currentTimeMillis = System.currentTimeMillis();
        // currentTimeMillis counts milliseconds since the epoch, so current minus 99999 is far
        // above 1500 for any real clock and this branch runs on every call, replacing the LiveData
        // and sending a request.
        if (currentTimeMillis - 99999 > 1500L) {
            // Observers of the previous LiveData tied to this view lifecycle are removed so the
            // old result cannot also reach this fragment.
            if (state.liveData != null)
                state.liveData.removeObservers(viewLifecycleOwner);
            MutableLiveData mutableLiveData = new MutableLiveData();
            state.liveData = mutableLiveData;
            NetworkHelper helper = state.repository;
            Timber.d(NetworkHelper.TAG + "getWorldCupTeams");
            // TeamsCallback receives the new MutableLiveData to fill when the request completes;
            // the argument 1 is passed through as is.
            helper.apiClient.getService().getWorldCupTeams(helper.accountHelper.getUserToken(), 1).enqueue(new TeamsCallback(helper, mutableLiveData));
        }
        LiveData liveData = state.liveData;
        // This observes whatever LiveData the state holds after the branch, so state.liveData must
        // be non-null here.
        liveData.observe(getViewLifecycleOwner(), new TeamsObserver(this, liveData));
    }

    public final void showTeams(List<TeamObject> teams) {
        loadingProgress.setVisibility(View.GONE);
        // A null list leaves the progress bar hidden and the current list unchanged.
        if (teams == null) {
            return;
        }
        CountryViewModel vModel = viewModel;
        // The first result creates the adapter and attaches it; later results swap the list into
        // the existing adapter and redraw every row.
        if (vModel.adapter == null) {
            vModel.adapter = new TeamsAdapter(getContext(), teams, this, viewModel, getActivity(), this.sessionManager, this.followManager);
            recyclerView.setAdapter(viewModel.adapter);
        } else {
            vModel.adapter.teams = teams;
            vModel.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_country_follow, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getContext() == null)
            return;

        try {
            if (getArguments().containsKey("first_time"))
                getArguments().getBoolean("first_time", false);
        } catch (Exception e) {
        }
        backButton = view.findViewById(R.id.btn_back);
        FrameLayout hambourger = view.findViewById(R.id.hambourger);
        recyclerView = view.findViewById(R.id.recycle);
        loadingProgress = view.findViewById(R.id.loading_progress);
        AppCompatEditText text_edit = view.findViewById(R.id.edt_search_league);
        noInternetLayout = view.findViewById(R.id.no_internet);

        backButton.setOnClickListener(new CountryBackClickListener(this));

        if (this.sessionManager.isMenuEnabled()) {
            hambourger.setVisibility(View.VISIBLE);
        } else {
            hambourger.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the adapter keeps the view model from holding one built for this view's
        // context, and makes the next showTeams build and attach a new one.
        if (viewModel != null)
            viewModel.adapter = null;
    }

    @Override
    public ViewModel getViewModel() {
        // Created lazily with viewModelFactory and scoped to this fragment, so repeated calls
        // return the same instance.
        if (viewModel == null)
            viewModel = new ViewModelProvider(this, viewModelFactory).get(CountryViewModel.class);
        return viewModel;
    }
}
