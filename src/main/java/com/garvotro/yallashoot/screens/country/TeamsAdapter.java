/*
 * Lists national teams with the shared TeamRowHolder. The star's starting state comes from the
 * database helper, while the view model's favourite helper is what a star tap toggles. Logos load
 * through Glide tied to the fragment, and the adapter is its own row click listener, opening the
 * team profile in MainActivity.
 */
package com.garvotro.yallashoot.screens.country;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garvotro.yallashoot.core.helper.DatabaseHelper;
import com.garvotro.yallashoot.core.model.TeamObject;
import com.garvotro.yallashoot.core.viewmodel.CountryViewModel;
import com.garvotro.yallashoot.features.teams.favorite.TeamRowHolder;
import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.utility.SessionManager;

import java.util.List;

/**
 * The national teams of the countries screen: a star follows a team (makes it a favourite), a tap
 * opens its profile.
 */
public class TeamsAdapter extends RecyclerView.Adapter<TeamRowHolder> implements TeamRowHolder.OnTeamClickListener {

    /**
     * Public so the screen can replace it; it must not be null, because getItemCount reads its
     * size directly.
     */
    public List<TeamObject> teams;
    private final Context context;
    private final Fragment fragment;
    private final CountryViewModel viewModel;
    private final Activity activity;
    private final SessionManager sessionManager;
    private final DatabaseHelper followManager;

    public TeamsAdapter(Context context, List<TeamObject> teams, Fragment fragment, CountryViewModel viewModel,
                        Activity activity, SessionManager sessionManager, DatabaseHelper followManager) {
        this.context = context;
        this.teams = teams;
        this.fragment = fragment;
        this.viewModel = viewModel;
        this.activity = activity;
        this.sessionManager = sessionManager;
        this.followManager = followManager;
    }

    @NonNull
    @Override
    public TeamRowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TeamRowHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull TeamRowHolder holder, int position) {
        TeamObject team = teams.get(position);
        // Glide.with(fragment) ties the logo requests to the fragment's lifecycle, so they stop
        // when the fragment is destroyed.
        holder.bind(team, followManager.isFavoriteTeam(team.getTeam_id()), viewModel.favoriteTeams, sessionManager,
                Glide.with(fragment), this);
    }

    @Override
    public int getItemCount() {
        return teams.size();
    }

    @Override
    public void onTeamClick(TeamObject team, ImageView logo) {
        // A tap is ignored unless the activity is a MainActivity. The transition name read here is
        // the "team_logo_" plus team id that bind set on the logo.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).openTeamProfile(team, logo, ViewCompat.getTransitionName(logo), false);
        }
    }
}
