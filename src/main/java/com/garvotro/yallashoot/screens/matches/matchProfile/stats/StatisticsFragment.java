/*
 * Keeps the two teams' raw figures in viewModel.stats and redraws the whole tab from them in
 * showStats. The figures come first from the JSON argument and later from each refresh. showStats
 * turns the pair into grouped rows through viewModel.toItems and inflates one title row per
 * non-empty group, plus a row with two bars per figure. A refresh that does not return exactly two
 * entries keeps the pair already held.
 */
package com.garvotro.yallashoot.screens.matches.matchProfile.stats;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import app.football.common.ui.matches.profile.statistics.PossessionBar;

import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.base.BaseFragment;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.model.StatisticsItems;
import com.garvotro.yallashoot.core.model.StatisticsObject;
import com.garvotro.yallashoot.core.model.StatisticsTypeModel;
import com.garvotro.yallashoot.core.network.Resource;
import com.garvotro.yallashoot.core.viewmodel.StatisticsViewModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The match's statistics tab: the ball possession, then the two teams' figures side by side in
 * three groups, each with a bar per team. Shown first from the figures the match screen passes
 * (extra_match_stats, JSON), then from getMatchStatistics for extra_live_id.
 */
public class StatisticsFragment extends BaseFragment {

    public static final String TAG = StatisticsFragment.class.getSimpleName();

    public StatisticsViewModel viewModel;
    public PossessionBar possessionBar;
    public LinearLayout statsLayout;
    public TextView noDataText;

    @Override
    public ViewModel getViewModel() {
        // Created once and kept in the field for this fragment instance.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this, viewModelFactory).get(StatisticsViewModel.class);
        }
        return viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_statistics, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        statsLayout = view.findViewById(R.id.linear_stats);
        noDataText = view.findViewById(R.id.txv_no_data);
        noInternetLayout = view.findViewById(R.id.no_internet);
        // Built again for each new view, because it holds that view's widgets.
        possessionBar = new PossessionBar(getContext(), (CircularProgressIndicator) view.findViewById(R.id.circular_progress_a),
                (CircularProgressIndicator) view.findViewById(R.id.circular_progress_b),
                (LinearLayout) view.findViewById(R.id.linear_all_statistics), (TextView) view.findViewById(R.id.txview_possession_title), false);
        Bundle args = getArguments();
        if (args != null) {
            viewModel.liveId = args.getInt("extra_live_id", viewModel.liveId);
            // The JSON is read only while no figures are held. A view model that outlives the view
            // therefore keeps figures it has already loaded instead of the argument's. The
            // anonymous TypeToken keeps the List<StatisticsObject> element type for Gson.
            if (args.containsKey("extra_match_stats") && viewModel.stats == null) {
                viewModel.stats = new Gson().fromJson(args.getString("extra_match_stats"), new TypeToken<List<StatisticsObject>>() {
                }.getType());
            }
        }
        // Drawn before any request, so the passed figures, or the no-data text, show at once.
        showStats();
    }

    @Override
    public void getData() {
        refreshStats();
    }

    /** Loads the match's figures again and shows them. */
    public void refreshStats() {
        // Does nothing before onViewCreated has set statsLayout.
        if (getContext() == null || statsLayout == null) return;
        viewModel.loadStats(viewModel.liveId).observe(getViewLifecycleOwner(), resource -> {
            if (resource instanceof Resource.Success) {
                List<StatisticsObject> items = ((Resource.Success<ResultModelBase<List<StatisticsObject>>>) resource).data.getItems();
                // Only a list of exactly two entries, one per team, replaces the held figures.
                // Anything else, like one or three entries, keeps the old pair, and showStats
                // still redraws it.
                if (items != null && items.size() == 2) viewModel.stats = items;
            }
            showStats();
            handleResource(resource, false, null, TAG);
        });
    }

    /** Draws the figures held, or the no-data text without two teams' figures. */
    public void showStats() {
        // Cleared first, so each call replaces earlier rows instead of adding to them.
        statsLayout.removeAllViews();
        // With null or not exactly two entries, the layout stays empty and the possession bar
        // keeps its last values, because setPossession is not called.
        if (viewModel.stats == null || viewModel.stats.size() != 2) {
            noDataText.setVisibility(View.VISIBLE);
            return;
        }
        noDataText.setVisibility(View.GONE);
        // The first entry is passed as the first team and the second as the second team.
        StatisticsItems items = viewModel.toItems(viewModel.stats.get(0), viewModel.stats.get(1));
        possessionBar.setPossession(items.getPossesionA(), items.getPossesionB());
        addGroup(R.string.stats_attack, items.getAttacksList());
        addGroup(R.string.stats_defence, items.getDefendList());
        addGroup(R.string.stats_discipline, items.getBlockList());
    }

    private void addGroup(int title, List<StatisticsTypeModel> rows) {
        // rows must not be null. An empty group adds nothing, not even its title.
        if (rows.isEmpty()) return;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with statsLayout only for its layout parameters and not attached, so the right
        // root can be added next.
        TextView titleView = (TextView) inflater.inflate(R.layout.item_lineup_title, statsLayout, false).findViewById(R.id.txv_title);
        titleView.setText(title);
        // If txv_title sits inside the inflated layout, its parent is that layout's root and the
        // root is added. If txv_title is the root itself, its parent is null and the text view is
        // added.
        statsLayout.addView((View) titleView.getParent() == null ? titleView : (View) titleView.getParent());
        for (StatisticsTypeModel row : rows) {
            View view = inflater.inflate(R.layout.item_statistic, statsLayout, false);
            ((TextView) view.findViewById(R.id.txv_stat_name)).setText(row.getStringId());
            ((TextView) view.findViewById(R.id.txv_stat_a)).setText(String.valueOf(row.getNumTeamA()));
            ((TextView) view.findViewById(R.id.txv_stat_b)).setText(String.valueOf(row.getNumTeamB()));
            ProgressBar barA = view.findViewById(R.id.progress_stat_a);
            ProgressBar barB = view.findViewById(R.id.progress_stat_b);
            // Both bars share the row's maximum, so they compare on one scale; for example, max 10
            // with 7 and 3 fills 70% and 30%. The maximum is set before the progress because
            // ProgressBar clamps progress to the current maximum.
            barA.setMax(row.getMaxProgress());
            barB.setMax(row.getMaxProgress());
            barA.setProgress(row.getNumTeamA());
            barB.setProgress(row.getNumTeamB());
            statsLayout.addView(view);
        }
    }
}
