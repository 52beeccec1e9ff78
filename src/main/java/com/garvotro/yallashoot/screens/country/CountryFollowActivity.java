package com.garvotro.yallashoot.screens.country;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.model.TeamObject;
import com.garvotro.yallashoot.screens.main.MainActivity;

import e.s.c0;
import e.s.l1;
import e.s.n0;
import e.s.q1;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import h.x.a.e.b.BaseFragment;
import h.x.a.e.i.NetworkHelper;
import h.x.a.e.i.TeamsCallback;
import h.x.a.e.l.CountryViewModel;
import h.x.a.i.b.CountryBackClickListener;
import h.x.a.i.b.TeamsAdapter;
import h.x.a.i.b.TeamsObserver;
import h.x.a.i.b.TeamsState;

import java.util.List;

import x.a.b;

/**
 * Lists teams to follow from getWorldCupTeams and renders them through the view model's
 * TeamsAdapter.
 */
public class CountryFollowActivity extends BaseFragment {
    public static final String TAG = CountryFollowActivity.class.getSimpleName();
    public CountryViewModel viewModel;
    public RecyclerView recyclerView;
    public FrameLayout backButton;
    public CircularProgressBar loadingProgress;

    @Override
    public boolean shouldLoadData() {
        // Loads on first show, and again whenever this screen is on top in MainActivity. The cast
        // assumes MainActivity hosts this fragment.
        return !dataLoaded || ((MainActivity) getActivity()).isFragmentOnTop(TAG);
    }

    @Override
    public void getData() {
        // The progress stays visible until showTeams runs, which hides it even for a null list.
        loadingProgress.setVisibility(View.VISIBLE);
        CountryViewModel vModel = viewModel;
        c0 viewLifecycleOwner = getViewLifecycleOwner();
        TeamsState state = vModel.state;
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - 99999 > 1500L) {
            // A fresh live data replaces the state's previous one, so the observer below sees this
            // request's result.
            n0 mutableLiveData = new n0();
            state.liveData = mutableLiveData;
            NetworkHelper helper = state.repository;
            b.a(NetworkHelper.TAG + "getWorldCupTeams");
            helper.apiClient.getService().getWorldCupTeams(helper.session.getToken(), 1).o(new TeamsCallback(helper, mutableLiveData));
            state.liveData.l(viewLifecycleOwner);
        }
        LiveData liveData = state.liveData;
        // Bound to the view's lifecycle owner rather than the fragment's.
        liveData.f(getViewLifecycleOwner(), new TeamsObserver(this, liveData));
    }

    /**
     * A null list only hides the progress. The adapter is kept in the view model. Later results
     * replace its list and refresh every row.
     */
    public final void showTeams(List<TeamObject> teams) {
        loadingProgress.setVisibility(View.GONE);
        if (teams == null) {
            return;
        }
        CountryViewModel vModel = viewModel;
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

        // The menu button is shown only when the session enables the menu.
        if (this.sessionManager.isMenuEnabled()) {
            hambourger.setVisibility(View.VISIBLE);
        } else {
            hambourger.setVisibility(View.GONE);
        }

    }

    @Override
    public l1 getViewModel() {
        // Created lazily, once per fragment, with the injected factory.
        if (viewModel == null)
            viewModel = new q1(this, viewModelFactory).a(CountryViewModel.class);
        return viewModel;
    }
}
