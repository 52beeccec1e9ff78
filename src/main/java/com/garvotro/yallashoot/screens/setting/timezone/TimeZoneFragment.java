/*
 * Shows a searchable list of time zone settings fetched through TimeZoneViewModel, with a shimmer
 * placeholder while loading and a no-data text when the list is empty. getData starts the shimmer
 * and calls loadTimeZones, whose one-shot observer stores the fetched items in viewModel.timeZones
 * and passes them to updateList. The search box filters that stored list by title and sends the
 * result through the same updateList path. The view model also holds the adapter and the
 * shouldFinishAfterSelect flag, so both outlive a recreated view. viewModel must be set through
 * getViewModel before onViewCreated runs.
 */
package com.garvotro.yallashoot.screens.setting.timezone;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.model.SettingTimeObject;
import com.garvotro.yallashoot.screens.main.MainActivity;

import com.garvotro.yallashoot.core.base.BaseFragment;
import com.garvotro.yallashoot.core.network.Resource;
import com.garvotro.yallashoot.common.viewmodel.TimeZoneViewModel;
import com.garvotro.yallashoot.features.settings.timezone.TimeZoneAdapter;
import com.garvotro.yallashoot.utility.AppMethods;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class TimeZoneFragment extends BaseFragment {
    public static final String TAG = TimeZoneFragment.class.getSimpleName();
    @Inject public AppMethods imageLoader;
    public TimeZoneViewModel viewModel;
    public RecyclerView recyclerView;
    public AppCompatEditText searchEdit;
    public FrameLayout backButton;
    public TextView tutorialText;
    public TextView noDataText;
    public ShimmerFrameLayout shimmerView;

    /**
     * Static, and takes the fragment as an argument, so the observer and the text watcher can both
     * call it. A null list, or a fragment without a context, is ignored. Only the non-empty branch
     * takes down the shimmer.
     */
    public static void updateList(TimeZoneFragment fragment, List<SettingTimeObject> items) {
        // Returning here leaves the views as they were, including a running shimmer.
        if (items == null || fragment.getContext() == null) return;
        try {
            if (items.isEmpty()) {
                fragment.recyclerView.setVisibility(View.GONE);
                fragment.noDataText.setVisibility(View.VISIBLE);
            } else {
                // The first successful call detaches the shimmer from its parent. On later calls
                // getParent() is null, so the cast call throws, and this inner catch lets the list
                // still be shown.
                try {
                    fragment.shimmerView.stopShimmer();
                    fragment.shimmerView.setVisibility(View.GONE);
                    ((ViewManager) fragment.shimmerView.getParent()).removeView(fragment.shimmerView);
                } catch (Exception e) {

                }
                fragment.recyclerView.setVisibility(View.VISIBLE);
                fragment.noDataText.setVisibility(View.GONE);
                // The adapter is kept on the view model. A new list (a recreated view) gets a new
                // adapter; later calls on the same list swap items and notify.
                if (fragment.viewModel.adapter == null || fragment.recyclerView.getAdapter() != fragment.viewModel.adapter) {
                    // The true argument and the finish-after-select flag are handed to the adapter
                    // as they are. The view model is passed in as well, so the adapter can reach
                    // the shared state.
                    fragment.viewModel.adapter = new TimeZoneAdapter(fragment.getContext(), items, true, fragment.viewModel.shouldFinishAfterSelect, fragment.viewModel, fragment.imageLoader);
                    fragment.recyclerView.setAdapter(fragment.viewModel.adapter);
                } else {
                    // The adapter's list is replaced, not merged, so a filtered result fully
                    // replaces what was shown.
                    fragment.viewModel.adapter.items = items;
                    fragment.viewModel.adapter.notifyDataSetChanged();
                }

                // Fades the list to full opacity over 300 ms. If alpha is already 1, nothing
                // visible changes.
                fragment.recyclerView.animate().alpha(1).setDuration(300);
            }
        } catch (Exception e) {

        }
    }

    public static void stopShimmer(TimeZoneFragment fragment) {
        try {
            fragment.shimmerView.stopShimmer();
        } catch (Exception e) {

        }
    }

    @Override
    public boolean shouldLoadData() {
        // isLoading comes from BaseFragment. A new load is allowed only when none is in progress.
        return !isLoading;
    }

    @Override
    public void getData() {
        if (getContext() == null) return;
        try {
            // The shimmer is shown before the fetch starts, so it covers the gap until the first
            // result comes in.
            shimmerView.setVisibility(View.VISIBLE);
            shimmerView.startShimmer();
        } catch (Exception e) {

        }
        try {
            loadTimeZones();
        } catch (Exception e) {

        }


    }

    public final void loadTimeZones() {
        try {

            // The fixed id is passed to fetchTimeZones unchanged.
            int relatedGroupId = 208;
            LiveData<Resource<ResultModelBase<List<SettingTimeObject>>>> liveData = viewModel.fetchTimeZones(relatedGroupId, getViewLifecycleOwner());

            liveData.observe(getViewLifecycleOwner(), new Observer<Resource<ResultModelBase<List<SettingTimeObject>>>>() {
                @Override
                public void onChanged(Resource<ResultModelBase<List<SettingTimeObject>>> listResource) {
                    if (getContext() == null) return;
                    try {
                        // Removing the observers on the first emission makes each call handle
                        // exactly one Resource. A later refresh needs another call to
                        // loadTimeZones.
                        liveData.removeObservers(getViewLifecycleOwner());
                    } catch (Exception e) {

                    }
                    try {


                        // Only Success fills the list. Any other Resource only stops the shimmer,
                        // and the previous timeZones are kept.
                        if (listResource instanceof Resource.Success) {
                            try {
                                // The search filter reads timeZones, so it stays empty until the
                                // first Success arrives.
                                viewModel.timeZones = ((Resource.Success<ResultModelBase<List<SettingTimeObject>>>) listResource).data.getItems();
                                updateList(TimeZoneFragment.this, viewModel.timeZones);
                            } catch (Exception e) {
                                // A Success with a null data or item list ends here, and the
                                // shimmer is stopped.
                                Timber.d(" error is22 : " + e.getMessage());
                                stopShimmer(TimeZoneFragment.this);
                            }
                        } else {
                            stopShimmer(TimeZoneFragment.this);
                        }

                        // Runs for every Resource, whatever its kind, so BaseFragment's general
                        // handling also sees failures.
                        TimeZoneFragment.this.handleResource(listResource, false, null, getTag());
                    } catch (Exception e) {
                        e.printStackTrace();
                        Timber.d("ERRRRRRRRRRRRRRRRRRRRRR32: " + e.getMessage());
                        stopShimmer(TimeZoneFragment.this);
                    }
                }
            });

        } catch (Exception e) {
            // This catch covers failures while setting up the fetch, before any observer is
            // attached.
            Timber.d("ERRRRRRRRRRRRRRRRRRRRRR32: " + e.getMessage());
            try {
                shimmerView.stopShimmer();
            } catch (Exception o) {

            }
        }

    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_timezone, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getContext() == null) return;
        try {
            // The flag is written only when the key is present, so a recreated view keeps the
            // value already on the view model. With no arguments, getArguments() is null and the
            // catch skips the update.
            if (getArguments().containsKey("extra_should_finish_after_select")) {
                viewModel.shouldFinishAfterSelect = getArguments().getBoolean("extra_should_finish_after_select", false);
            }
        } catch (Exception e) {

        }
        tutorialText = view.findViewById(R.id.txv_tutorial);
        backButton = view.findViewById(R.id.btn_back);
        searchEdit = view.findViewById(R.id.edt_search_league);
        recyclerView = view.findViewById(R.id.recycle);
        shimmerView = view.findViewById(R.id.shimmer_view_container);
        noDataText = view.findViewById(R.id.txv_all_no_data);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // The list stays hidden until updateList gets a non-empty result.
        recyclerView.setVisibility(View.GONE);
        // noInternetLayout is a BaseFragment field, filled here so the base class can use it.
        noInternetLayout = view.findViewById(R.id.no_internet);

        if (getActivity() != null)
            ((MainActivity) getActivity()).setupShimmerLayout(shimmerView);
        // The tutorial hint is shown only when selecting a zone should also finish the screen.
        if (viewModel.shouldFinishAfterSelect) {
            tutorialText.setVisibility(View.VISIBLE);
        } else {
            tutorialText.setVisibility(View.GONE);
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (getActivity() == null) return;
                    getActivity().onBackPressed();
                } catch (Exception e) {

                }
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box restores the full stored list, not the last filtered one.
                if (searchEdit.getText().length() == 0) {
                    updateList(TimeZoneFragment.this, viewModel.timeZones);
                } else {
                    List<SettingTimeObject> tempItems = new ArrayList<>();
                    // Filtering always starts from the full stored list, so deleting characters
                    // widens the result again. Example: "cai" matches a title "Cairo", because
                    // both sides are lowercased before contains.
                    for (SettingTimeObject timeZone : viewModel.timeZones) {
                        if (timeZone.getTitle().toLowerCase().contains(searchEdit.getText().toString().toLowerCase())) {
                            tempItems.add(timeZone);
                        }
                    }
                    updateList(TimeZoneFragment.this, tempItems);

                }

            }
        });


    }


    @Override
    public ViewModel getViewModel() {
        if (viewModel == null) {
            // Created lazily and cached in the field. viewModelFactory comes from BaseFragment.
            viewModel = (TimeZoneViewModel) new ViewModelProvider(this, viewModelFactory).get(TimeZoneViewModel.class);
        }
        return viewModel;
    }
}
