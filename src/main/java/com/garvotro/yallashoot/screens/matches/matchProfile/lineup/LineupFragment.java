/*
 * Shows one team's lineup at a time and keeps every loaded lineup in the view model's lineups,
 * keyed by the numeric team id. refreshLineup picks team a or b from the parent's match, requests
 * that lineup, stores the first item returned and calls showLineup. showLineup rebuilds
 * viewModel.items, the same list the adapter was given, and then notifies the adapter. The team
 * switch row reaches onTeamSelected, which redraws at once from what is already held and then
 * reloads. The pitch row reads the lineup back through getFormationLineup and reports taps through
 * onFormationPlayerClicked. refreshLineup does nothing until onViewCreated has set recyclerView.
 */
package com.garvotro.yallashoot.screens.matches.matchProfile.lineup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.base.BaseFragment;
import com.garvotro.yallashoot.core.model.LineupCoach;
import com.garvotro.yallashoot.core.model.LineupObject;
import com.garvotro.yallashoot.core.model.LineupsFormation;
import com.garvotro.yallashoot.core.model.LineupsInfo;
import com.garvotro.yallashoot.core.model.LineupsTeams;
import com.garvotro.yallashoot.core.model.LineupsTitle;
import com.garvotro.yallashoot.core.model.MatchObject;
import com.garvotro.yallashoot.core.model.OrderPlayersDetailsObject;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.network.Resource;
import com.garvotro.yallashoot.core.viewmodel.LineupViewModel;
import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.screens.matches.matchProfile.MatchProfileActivity;

import java.util.List;

/**
 * The match's lineups tab: one team at a time (home first, or the team the arguments pick), its
 * formation on a pitch, coach, bench, substitutions and injured players, from
 * getMatchLineupsMain. Arguments: extra_live_id, extra_lineup_has_custom_selection and
 * extra_lineup_custom_selection (1 home, 2 away).
 */
public class LineupFragment extends BaseFragment implements FormationInterface, LineupAdapterInterface {

    public static final String TAG = LineupFragment.class.getSimpleName();

    public LineupViewModel viewModel;
    public RecyclerView recyclerView;
    public TextView noDataText;
    public View loadingProgress;
    public LineupAdapter adapter;

    @Override
    public ViewModel getViewModel() {
        // Asked each time: the pager may have destroyed this tab, clearing the one held before.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(LineupViewModel.class);
        return viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lineup, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Without the argument, liveId keeps the view model's current value.
            viewModel.liveId = args.getInt("extra_live_id", viewModel.liveId);
            if (args.getBoolean("extra_lineup_has_custom_selection", false)) {
                // Only 2 selects the away team; any other value, such as 0 or 3, falls back to 1.
                // Without the flag, selectedTeam keeps its current value.
                viewModel.selectedTeam = args.getInt("extra_lineup_custom_selection", 1) == 2 ? 2 : 1;
            }
        }
        recyclerView = view.findViewById(R.id.recycle_lineup);
        noDataText = view.findViewById(R.id.txv_no_data);
        loadingProgress = view.findViewById(R.id.loading_progress);
        noInternetLayout = view.findViewById(R.id.no_internet);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter holds viewModel.items itself, so rows change only through showLineup
        // clearing and refilling that list, followed by notifyDataSetChanged.
        adapter = new LineupAdapter(getContext(), viewModel.items, this);
        recyclerView.setAdapter(adapter);
        // A tab the pager added back comes with a new, empty view model: it loads when shown.
        dataLoaded = false;
    }

    @Override
    public void getData() {
        refreshLineup();
    }

    /** The match shown by the parent screen, or null. */
    private MatchObject match() {
        // Gives null when the parent is another type or has no matchInfo LiveData; a LiveData that
        // holds no value yet also gives null.
        if (getParentFragment() instanceof MatchProfileActivity && ((MatchProfileActivity) getParentFragment()).viewModel.matchInfo != null) {
            return ((MatchProfileActivity) getParentFragment()).viewModel.matchInfo.getValue();
        }
        return null;
    }

    /** Loads the selected team's lineup again and shows it. */
    public void refreshLineup() {
        MatchObject match = match();
        if (getContext() == null || recyclerView == null || match == null) return;
        int teamId;
        try {
            // Team ids are strings on the match. A non-numeric one ends the refresh quietly, with
            // no spinner and no message.
            teamId = Integer.parseInt(viewModel.selectedTeam == 2 ? match.getTeam_id_b() : match.getTeam_id_a());
        } catch (NumberFormatException e) {
            return;
        }
        // The spinner shows only while no team's lineup is held at all. Switching to a team not
        // yet loaded, after the other one has loaded, shows no spinner.
        if (viewModel.lineups.isEmpty()) loadingProgress.setVisibility(View.VISIBLE);
        // Each call adds an observer to a new LiveData, tied to the view's lifecycle so it goes
        // away with the view.
        viewModel.loadLineup(viewModel.liveId, teamId).observe(getViewLifecycleOwner(), resource -> {
            loadingProgress.setVisibility(View.GONE);
            if (resource instanceof Resource.Success) {
                List<LineupObject> items = ((Resource.Success<ResultModelBase<List<LineupObject>>>) resource).data.getItems();
                // teamId is the value fixed when the request was made, so a late reply is stored
                // under the team it was for, even if the user has switched since. An empty or
                // failed reply leaves any lineup already held for that team in place.
                if (items != null && !items.isEmpty()) viewModel.lineups.put(teamId, items.get(0));
            }
            // Called for every outcome, before handleResource, so the spinner's end and a failed
            // request still redraw from the lineups already held.
            showLineup();
            handleResource(resource, false, null, TAG);
        });
    }

    /** Rebuilds the rows from the selected team's lineup. */
    public void showLineup() {
        MatchObject match = match();
        LineupObject lineup = getFormationLineup();
        // Row order is team switch, pitch, coach, bench, substitutions, injured. A section whose
        // list is null or empty is left out together with its title.
        viewModel.items.clear();
        // The switch row needs only the match, so it stays even when the selected team has no
        // lineup and the user can still change team.
        if (match != null) viewModel.items.add(new LineupsTeams(match.getLive_team1(), match.getLive_team2(), this));
        if (lineup != null) {
            viewModel.items.add(new LineupsFormation(this));
            // The coach row needs team_info and a coach name; the image may be null.
            if (lineup.getTeam_info() != null && lineup.getTeam_info().getCoach_name() != null) {
                viewModel.items.add(new LineupsTitle(getString(R.string.coach)));
                viewModel.items.add(new LineupCoach(lineup.getTeam_info().getCoach_name(), lineup.getTeam_info().getCoach_image()));
            }
            if (lineup.getBench_info() != null && !lineup.getBench_info().isEmpty()) {
                viewModel.items.add(new LineupsTitle(getString(R.string.bench)));
                viewModel.items.addAll(lineup.getBench_info());
            }
            if (lineup.getSubstitution_info() != null && !lineup.getSubstitution_info().isEmpty()) {
                viewModel.items.add(new LineupsTitle(getString(R.string.substitutions)));
                viewModel.items.addAll(lineup.getSubstitution_info());
            }
            if (lineup.getInjured_players() != null && !lineup.getInjured_players().isEmpty()) {
                viewModel.items.add(new LineupsTitle(getString(R.string.injured_players)));
                viewModel.items.addAll(lineup.getInjured_players());
            }
        }
        // With no lineup held for the selected team, the no-data text shows below the switch row.
        noDataText.setVisibility(lineup == null ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    /** The pitch row's view, for a share of the main lineup; null while it is not shown. */
    public View getFormationView() {
        for (int i = 0; i < viewModel.items.size(); i++) {
            if (viewModel.items.get(i) instanceof LineupsFormation) {
                // Gives null when the pitch row is scrolled off or not laid out yet, since no
                // holder is bound to it then.
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
                return holder == null ? null : holder.itemView;
            }
        }
        return null;
    }

    @Override
    public LineupObject getFormationLineup() {
        MatchObject match = match();
        if (match == null) return null;
        try {
            // Picks the team the same way as refreshLineup: 2 means team b, anything else team a.
            // Gives null while that team's lineup is not held.
            return viewModel.lineups.get(Integer.parseInt(viewModel.selectedTeam == 2 ? match.getTeam_id_b() : match.getTeam_id_a()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public void onFormationPlayerClicked(LineupsInfo player) {
        // Any exception is dropped, such as a non-numeric player id or a host activity that is not
        // MainActivity, so the tap simply does nothing.
        try {
            ((MainActivity) getActivity()).openPlayerProfile(new OrderPlayersDetailsObject(Integer.parseInt(player.getPlayer_id()),
                    player.getName(), player.getPlayer_image()), null, null);
        } catch (Exception ignored) {
        }
    }

    @Override
    public int getSelectedTeam() {
        return viewModel.selectedTeam;
    }

    @Override
    public void onTeamSelected(int team) {
        // A tap on the team already shown does nothing. Otherwise showLineup redraws at once from
        // what is held (or shows no data), so the switch row follows the tap before the reload
        // answers.
        if (team == viewModel.selectedTeam) return;
        viewModel.selectedTeam = team;
        showLineup();
        refreshLineup();
    }
}
