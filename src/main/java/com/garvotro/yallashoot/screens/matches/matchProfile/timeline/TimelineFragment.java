/*
 * Shows a match's event timeline as a pull-to-refresh list. refreshTimeline starts fetchTimeline,
 * which replaces the repository's LiveData, sends a network request and handles the first result
 * once. A successful result is stored in the view model and goes either through
 * displayFilteredEvents (match status 2) or straight to displayEvents. displayEvents pairs
 * same-minute events, adds marker, possession and option rows, and then creates or updates the
 * adapter kept on the view model. onViewCreated and the fetch path read the viewModel field
 * directly, so getViewModel must have created it first.
 */
package com.garvotro.yallashoot.screens.matches.matchProfile.timeline;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageSwitcher;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.base.BaseFragment;
import com.garvotro.yallashoot.core.helper.NetworkHelper;
import com.garvotro.yallashoot.core.model.MatchObject;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.model.StatisticsObject;
import com.garvotro.yallashoot.core.model.TimelineObject;
import com.garvotro.yallashoot.core.network.Resource;
import com.garvotro.yallashoot.screens.matches.matchProfile.MatchProfileActivity;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import app.shared.main.core.network.TimelineCallback;
import app.shared.main.core.viewmodel.TimelineViewModel;
import app.shared.main.screens.matches.profile.timeline.DelayedTimelineTask;
import app.shared.main.screens.matches.profile.timeline.TimelineAdapter;
import app.shared.main.screens.matches.profile.timeline.TimelineAdapterListener;
import app.shared.main.screens.matches.profile.timeline.TimelineRefreshListener;
import app.shared.main.screens.matches.profile.timeline.TimelineRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

@SuppressLint("ValidFragment")
public class TimelineFragment extends BaseFragment implements TimelineAdapterListener {
    public static final String TAG = TimelineFragment.class.getSimpleName();
    public SwipeRefreshLayout swipeRefresh;
    public CircularProgressBar loadingProgress;
    public TextView noDataText;
    public TextView penaltyText;
    public ConstraintLayout scrollButton;
    public ImageSwitcher scrollImage;
    public RecyclerView timelineRecycler;
    public TimelineViewModel viewModel;
    /**
     * True when onCreateView inflated a fresh root view; false when the cached one was reused,
     * which tells onViewCreated to skip view binding.
     */
    public boolean inflatedNow = true;
    /**
     * Kept across view recreations, so the bound widgets and the list survive when the fragment's
     * view is rebuilt.
     */
    public View rootView;
    /**
     * Set once the views have been bound or the cached root has been reused.
     */
    public boolean viewReady;

    @Override
    public void onRefresh() {
        refreshTimeline();
    }

    /**
     * Both overrides share one path, so a swipe and a data request behave the same.
     */
    @Override
    public void getData() {
        refreshTimeline();
    }

    // Item type 777 is the event type options row
    public final void addEventTypeOption(List<TimelineObject> list) {
        try {
            // Parse failures, a null status and an empty list (get(0) throws) all land in the
            // catch, so no options row is added in those cases.
            if (Integer.parseInt(this.viewModel.match.getLive_stu()) != 2) {
                // Checking index 0 first keeps repeated calls from stacking a second options row.
                if (list.get(0).getItemType() != 777) {
                    Timber.d("addEventsTypeOptionsToList");
                    list.add(0, new TimelineObject(777));
                    return;
                }
                Timber.d("addEventsTypeOptionsToList");
            }
        } catch (Exception e) {
        }
    }

    // Item type 666 is the ball possession row at the end of the list
    public final void addPossessionItem(List<TimelineObject> list) {
        try {
            // Needs exactly two stats entries with at least one positive possession, so for
            // example [0, 0] gives no row.
            if (hasPossessionStats()) {
                TimelineViewModel timelineViewModel = this.viewModel;
                // Element 0 of the stats supplies possessionA and element 1 supplies possessionB;
                // the object is stored on the view model as well as in the list.
                timelineViewModel.possession = new TimelineObject(666, ((StatisticsObject) timelineViewModel.match.getStats().get(0)).getBall_possession().intValue(), ((StatisticsObject) this.viewModel.match.getStats().get(1)).getBall_possession().intValue());
                // On an empty list the view model's possession is still refreshed and the scroll
                // button still hidden, but no row is added.
                if (!list.isEmpty()) {
                    // Updating the last row in place keeps a single possession row even when the
                    // timeline is redisplayed many times.
                    if (list.get(list.size() - 1).getItemType() != 666) {
                        Timber.d("AddPossessionToList");
                        list.add(list.size(), this.viewModel.possession);
                    } else {
                        Timber.d("UpdatePossessionToList");
                        list.get(list.size() - 1).setPossessionA(this.viewModel.possession.getPossessionA());
                        list.get(list.size() - 1).setPossessionB(this.viewModel.possession.getPossessionB());
                    }
                }
                // 8 is View.GONE; the scroll button is hidden whenever possession data exists.
                this.scrollButton.setVisibility(8);
            }
        } catch (Exception e) {
        }
    }

    public final void fetchTimeline() {
        if (getContext() != null) {
            Timber.d("THEDEPIDNOWIS: " + this.viewModel.liveId);
            TimelineViewModel timelineViewModel = this.viewModel;
            // A non-numeric liveId throws here; refreshTimeline catches that, so the fetch is
            // silently skipped.
            int parseInt = Integer.parseInt(timelineViewModel.liveId);
            LifecycleOwner lifecycle = getViewLifecycleOwner();
            TimelineRepository repository = timelineViewModel.repository;
            Objects.requireNonNull(repository.dataSource);
            MutableLiveData<Resource> observable = new MutableLiveData<>();
            // Observers of the previous request's LiveData are removed before it is replaced, so
            // an older response can't update this view.
            if (repository.liveData != null) {
                repository.liveData.removeObservers(lifecycle);
            }
            repository.liveData = observable;
            NetworkHelper networkHelper = repository.networkHelper;
            Objects.requireNonNull(networkHelper);
            Timber.d(NetworkHelper.TAG + "getTimeline");
            // TimelineCallback posts the response as a Resource into the new observable, which the
            // observer below receives.
            networkHelper.apiClient.getService().getTimeline(networkHelper.accountHelper.getUserToken(), 1, parseInt, 1).enqueue(new TimelineCallback(networkHelper, observable));
            final LiveData<Resource> liveDataObserved = repository.liveData;
            liveDataObserved.observe(getViewLifecycleOwner(), new Observer<Resource>() {
                @Override
                public void onChanged(Resource resource) {
                    Resource resource2 = resource;
                    if (TimelineFragment.this.getActivity() != null) {
                        try {
                            // The observer removes itself on the first change, so each fetch is
                            // handled exactly once.
                            liveDataObserved.removeObservers(TimelineFragment.this.getViewLifecycleOwner());
                        } catch (Exception ignored) {
                        }
                        try {
                            TimelineFragment.this.swipeRefresh.setRefreshing(false);
                        } catch (Exception ignored) {
                        }
                        // Only a Success replaces timelineItems; any other Resource leaves the
                        // current list and still goes to handleResource.
                        if (resource2 instanceof Resource.Success) {
                            try {
                                if (TimelineFragment.this.getContext() == null) {
                                    return;
                                }
                                Timber.d("FINISHGETTIMELIIIIIIIIIINE");
                                TimelineFragment.this.viewModel.timelineItems = (List<TimelineObject>) ((ResultModelBase) ((Resource.Success) resource2).data).getItems();
                                TimelineFragment timelineFragment = TimelineFragment.this;
                                // Status 2 routes through the filter, which may fall back to the
                                // full list.
                                if (timelineFragment.viewModel.getMatchStatus() == 2) {
                                    timelineFragment.displayFilteredEvents(false);
                                } else {
                                    timelineFragment.displayEvents(false, timelineFragment.viewModel.timelineItems);
                                }
                            } catch (Exception ignored) {
                            }
                        }
                        try {
                            TimelineFragment timelineFragment2 = TimelineFragment.this;
                            timelineFragment2.handleResource(resource2, false, null, timelineFragment2.getTag());
                        } catch (Exception ignored) {
                        }
                    }
                }
            });
        }
    }

    /**
     * Runs only after the views are bound, because timelineRecycler stays null until then.
     */
    public void refreshTimeline() {
        if (getContext() != null && this.timelineRecycler != null) {
            this.noDataText.setVisibility(8);
            try {
                // The spinner appears only when there is nothing to show yet, so a refresh keeps
                // the current list visible; a null list throws and is ignored.
                if (this.viewModel.timelineItems.isEmpty()) {
                    this.loadingProgress.setVisibility(0);
                }
                fetchTimeline();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Redisplays the cached items with the silent flag passed through.
     */
    public final void redisplayTimeline(boolean silent) {
        displayEvents(silent, this.viewModel.timelineItems);
    }

    /**
     * When silent is false, the list is rebuilt: same-minute events are paired, marker rows are
     * added and the order is reversed. When silent is true, the given items are used unchanged and
     * the loading indicators are left alone.
     */
    public final void displayEvents(boolean silent, List<TimelineObject> list) {
        if (getContext() == null) {
            return;
        }
        try {
            // Copies the list so that rows inserted or removed here don't change the view model's
            // timelineItems, though the event objects themselves are shared.
            ArrayList<TimelineObject> items = new ArrayList<>(list);
            ArrayList<TimelineObject> merged = new ArrayList<>();
            if (!silent) {
                this.loadingProgress.setVisibility(8);
                this.swipeRefresh.setRefreshing(false);
                TimelineObject previous = null;
                int index = 0;
                boolean hasSecondHalf = false;
                int halfTimeIndex = -1;
                int lastMergedTime = -1;
                while (index < items.size()) {
                    TimelineObject current = items.get(index);
                    // The pairing is cleared on every pass because the same objects are reused
                    // between calls.
                    current.setOthTeamTimelineObject(null);
                    // Marks the first event after minute 45 as the place for the half-time row.
                    if (current.getTime() > 45 && halfTimeIndex == -1) {
                        hasSecondHalf = true;
                        halfTimeIndex = index;
                    }
                    // Events of both teams in the same minute are shown together on one row
                    if (previous != null && previous.getType() != 2 && current.getType() != 2 && current.getTime() != lastMergedTime
                            && current.getTime() == previous.getTime() && current.getTeam() != previous.getTeam()) {
                        merged.add(previous);
                        current.setOthTeamTimelineObject(previous);
                        lastMergedTime = current.getTime();
                    }
                    index++;
                    previous = current;
                }
                if (hasSecondHalf) {
                    // Uses the index from the original order, before merged items are removed. For
                    // A10, B10, C50 it gives A10, B10, half-time, C50.
                    items.add(halfTimeIndex, new TimelineObject(2, getString(R.string.timeline_half_time)));
                }
                // Continuing the example: removal leaves B10, half-time, C50, then a type-8 header
                // goes first, an end row is added when live_stu is 0, and the reversal gives end,
                // C50, half-time, B10, header.
                items.removeAll(merged);
                items.add(0, new TimelineObject(8, ""));
                try {
                    if (Integer.parseInt(this.viewModel.match.getLive_stu()) == 0) {
                        items.add(new TimelineObject(2, getString(R.string.timeline_end_match)));
                    }
                } catch (Exception e) {
                }
                Collections.reverse(items);
            }
            // The non-silent path always has at least the header row, so the no-data text can only
            // appear for a silent call with an empty list.
            if (items.size() > 0) {
                // Possession is appended after the reversal, so it ends up below the header row,
                // and the options row is put at the very top.
                addPossessionItem(items);
                addEventTypeOption(items);
                TimelineViewModel timelineViewModel = this.viewModel;
                TimelineAdapter adapter = timelineViewModel.adapter;
                // The adapter lives on the view model, so it is created once and later calls only
                // swap its items and refresh everything.
                if (adapter == null) {
                    // This fragment is passed for both listener parameters.
                    timelineViewModel.adapter = new TimelineAdapter(getContext(), getActivity(), items, this.viewModel.liveStatus, this, this);
                    TimelineViewModel currentViewModel = this.viewModel;
                    currentViewModel.adapter.matchStatus = currentViewModel.getMatchStatus();
                    this.timelineRecycler.setAdapter(this.viewModel.adapter);
                } else {
                    adapter.items = items;
                    adapter.notifyDataSetChanged();
                }
                this.timelineRecycler.setVisibility(0);
                if (!silent) {
                    this.noDataText.setVisibility(8);
                }
            } else if (!silent) {
                this.noDataText.setVisibility(0);
            }
            if (getContext() != null) {
                // Posts a DelayedTimelineTask for this fragment on the current thread's looper, to
                // run 250 ms after each display.
                new Handler().postDelayed(new DelayedTimelineTask(this), 250L);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Timber.d("EEEEEEEEEEEEEEEEEEEEEEEEEE");
        }
    }

    /**
     * Drops events of type 6 and 9, and type-2 rows before minute 90; type-2 rows at minute 90 or
     * later are kept.
     */
    public final void displayFilteredEvents(boolean silent) {
        ArrayList arrayList = new ArrayList();
        Iterator<TimelineObject> it = this.viewModel.timelineItems.iterator();
        while (it.hasNext()) {
            TimelineObject next = it.next();
            if (!(next.getType() == 6 || next.getType() == 9)) {
                if (next.getType() != 2 || (next.getType() == 2 && next.getTime() >= 90)) {
                    arrayList.add(next);
                }
            }
        }
        // If filtering leaves nothing and filterState is still -1, the state is set to 1 and the
        // unfiltered list is shown. Later empty results then show the empty filtered list.
        if (arrayList.isEmpty()) {
            TimelineViewModel timelineViewModel = this.viewModel;
            if (timelineViewModel.filterState == -1) {
                timelineViewModel.filterState = 1;
                displayEvents(silent, timelineViewModel.timelineItems);
                return;
            }
        }
        displayEvents(silent, arrayList);
    }

    public final boolean hasPossessionStats() {
        return this.viewModel.match.getStats() != null && this.viewModel.match.getStats().size() == 2 && (((StatisticsObject) this.viewModel.match.getStats().get(0)).getBall_possession().intValue() > 0 || ((StatisticsObject) this.viewModel.match.getStats().get(1)).getBall_possession().intValue() > 0);
    }

    public boolean allowsBackNavigation() {
        return false;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The layout is inflated only once per fragment instance; later calls return the cached
        // root.
        if (this.rootView == null) {
            this.inflatedNow = true;
            this.rootView = layoutInflater.inflate(R.layout.fragment_timeline, viewGroup, false);
        } else {
            this.inflatedNow = false;
        }
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            Objects.requireNonNull(this.viewModel);
        } catch (Exception ignored) {
        }
        try {
            Objects.requireNonNull(this.viewModel);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Objects.requireNonNull(this.viewModel);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        try {
            Objects.requireNonNull(this.viewModel);
        } catch (Exception ignored) {
        }
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (getContext() != null) {
            // getArguments() must be non-null here, while both keys are optional. liveId is stored
            // as a decimal string, and fetchTimeline parses it back.
            if (getArguments().containsKey("extra_live_id")) {
                this.viewModel.liveId = "" + getArguments().getInt("extra_live_id", 0);
            }
            if (getArguments().containsKey("extra_match_live_stu")) {
                this.viewModel.liveStatus = getArguments().getInt("extra_match_live_stu", 0);
            }
            if (this.inflatedNow) {
                try {
                    if (getContext() != null) {
                        this.swipeRefresh = (SwipeRefreshLayout) this.rootView.findViewById(R.id.swip);
                        this.timelineRecycler = (RecyclerView) this.rootView.findViewById(R.id.recycle_timeline);
                        this.noDataText = (TextView) this.rootView.findViewById(R.id.txv_no_data);
                        this.loadingProgress = (CircularProgressBar) this.rootView.findViewById(R.id.loading_progress);
                        this.penaltyText = (TextView) this.rootView.findViewById(R.id.txv_penalty_box);
                        this.scrollButton = (ConstraintLayout) this.rootView.findViewById(R.id.btn_scroll);
                        this.scrollImage = (ImageSwitcher) this.rootView.findViewById(R.id.imgview_scroll);
                        this.noInternetLayout = (LinearLayout) this.rootView.findViewById(R.id.no_internet);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                        this.timelineRecycler.setLayoutManager(linearLayoutManager);
                        this.swipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.yellow);
                        // A swipe reaches the refresh path through TimelineRefreshListener.
                        this.swipeRefresh.setOnRefreshListener(new TimelineRefreshListener(this));
                        this.viewReady = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                this.viewReady = true;
                try {
                    // On a reused view, the data is fetched again only if the spinner is still
                    // visible (0 is View.VISIBLE), meaning the earlier load never finished.
                    if (this.loadingProgress.getVisibility() == 0) {
                        refreshTimeline();
                    }
                } catch (Exception ignored) {
                }
            }
            try {
                ((MatchProfileActivity) getParentFragment()).viewModel.matchInfo.observe(getViewLifecycleOwner(), new Observer<MatchObject>() {
                    @Override
                    public void onChanged(MatchObject matchObject) {
                        MatchObject matchObject2 = matchObject;
                        TimelineFragment timelineFragment = TimelineFragment.this;
                        timelineFragment.viewModel.match = matchObject2;
                        // Both penalty scores equal to "0" hide the penalty text; a null score
                        // would throw here.
                        if (matchObject2.getLive_pe1().equals("0") && timelineFragment.viewModel.match.getLive_pe2().equals("0")) {
                            timelineFragment.penaltyText.setVisibility(8);
                        } else {
                            try {
                                // When pe1 is higher, team 2 is written first with the scores
                                // reversed and team 1 goes in brackets. For pe1=5 and pe2=4 this
                                // gives "team2  (4-5) [team1]".
                                if (Integer.parseInt(timelineFragment.viewModel.match.getLive_pe1()) > Integer.parseInt(timelineFragment.viewModel.match.getLive_pe2())) {
                                    timelineFragment.penaltyText.setText(timelineFragment.getResources().getString(R.string.ended_with_penalty) + "\n  " + timelineFragment.viewModel.match.getLive_team2() + "  (" + timelineFragment.viewModel.match.getLive_pe2() + "-" + timelineFragment.viewModel.match.getLive_pe1() + ") [" + timelineFragment.viewModel.match.getLive_team1() + "]");
                                    Timber.d("FIRSTCHOICE");
                                } else if (Integer.parseInt(timelineFragment.viewModel.match.getLive_pe1()) < Integer.parseInt(timelineFragment.viewModel.match.getLive_pe2())) {
                                    timelineFragment.penaltyText.setText(timelineFragment.getResources().getString(R.string.ended_with_penalty) + "\n  " + timelineFragment.viewModel.match.getLive_team1() + "  (" + timelineFragment.viewModel.match.getLive_pe1() + "-" + timelineFragment.viewModel.match.getLive_pe2() + ") [" + timelineFragment.viewModel.match.getLive_team2() + "]");
                                    Timber.d("FIRSTCHOICE2");
                                } else {
                                    timelineFragment.penaltyText.setText(timelineFragment.getResources().getString(R.string.ended_with_penalty) + "\n  " + timelineFragment.viewModel.match.getLive_team1() + "  (" + timelineFragment.viewModel.match.getLive_pe1() + "-" + timelineFragment.viewModel.match.getLive_pe2() + ") " + timelineFragment.viewModel.match.getLive_team2());
                                }
                                // Text that can't be parsed skips this step, leaving the penalty
                                // view as it was.
                                timelineFragment.penaltyText.setVisibility(0);
                            } catch (Exception ignored) {
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public ViewModel getViewModel() {
        // The view model is created lazily, scoped to this fragment and built with
        // viewModelFactory, so every call returns the same instance.
        if (this.viewModel == null) {
            this.viewModel = new ViewModelProvider(this, this.viewModelFactory).get(TimelineViewModel.class);
        }
        return this.viewModel;
    }
}
