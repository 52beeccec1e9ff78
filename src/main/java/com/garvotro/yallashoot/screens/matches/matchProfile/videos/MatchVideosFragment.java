/*
 * Shows a match's videos in a RecyclerView and keeps the list, its adapter and the live status in
 * a MatchVideosViewModel, so they outlive the fragment's view. onCreateView inflates the layout
 * once and reuses it, and firstCreate records which case occurred. onViewCreated then either
 * schedules VideosFirstLoadTask after 250 ms or, on a reused view, restarts loading only if the
 * shimmer is still showing. showLoading toggles the shimmer and always ends in observeVideos,
 * which takes one result from the view model's LiveData and hands a success to updateVideos.
 * updateVideos fills or refreshes the adapter, sets the empty-text visibility and removes the
 * shimmer from the layout.
 */
package com.garvotro.yallashoot.screens.matches.matchProfile.videos;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.ads.AdsHelper;
import com.garvotro.yallashoot.core.base.BaseFragment;
import com.garvotro.yallashoot.core.glide.GlideRequests;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.network.Resource;
import com.garvotro.yallashoot.screens.matches.matchProfile.MatchProfileActivity;

import com.sports.app.core.viewmodel.MatchVideosViewModel;
import com.sports.app.ui.matches.profile.videos.VideosFirstLoadTask;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import timber.log.Timber;

@SuppressLint("ValidFragment")
public class MatchVideosFragment extends BaseFragment {
    public static final String TAG = MatchVideosFragment.class.getSimpleName();
    public MatchVideosViewModel viewModel;
    public View rootView;
    public RecyclerView recyclerView;
    public TextView noDataText;
    public ShimmerFrameLayout shimmerView;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * True when onCreateView inflated a new layout and false when it returned the kept rootView;
     * onViewCreated uses it to choose between a delayed first load and a resumed one.
     */
    public boolean firstCreate = true;
    @Inject public AdsHelper adsHelper;

    /**
     * Returns at once when the fragment has no activity, because the adapter below is built from
     * its context, activity and view lifecycle owner. With shouldTop set, the adapter is
     * reattached rather than notified, and an empty list starts a new load.
     */
    public static void updateVideos(MatchVideosFragment fragment, boolean shouldTop) {
        if (fragment.getActivity() == null) return;

        if (!fragment.viewModel.videos.isEmpty()) {
            try {
                // The list goes through adsHelper.insertAds before either branch gives it to the
                // adapter.
                fragment.adsHelper.insertAds(fragment.viewModel.videos, 5);
                // The adapter is created once and kept in the view model; later calls only swap in
                // this fragment's Glide requests and the current list, since a recreated view can
                // host the old adapter.
                if(fragment.viewModel.adapter == null){
                    fragment.viewModel.adapter = new VideosAdapter(fragment.getContext(),fragment.getActivity(),fragment.getViewLifecycleOwner(),fragment.adsHelper,true,fragment.viewModel.videos,fragment.viewModel.liveStatus, (GlideRequests) Glide.with(fragment));
                    fragment.recyclerView.setAdapter(fragment.viewModel.adapter);
                } else {
                    fragment.viewModel.adapter.glideRequests = (GlideRequests) Glide.with(fragment);
                    fragment.viewModel.adapter.items = fragment.viewModel.videos;
                    // Setting the same adapter again makes the RecyclerView rebind from scratch;
                    // otherwise notifyDataSetChanged refreshes the rows in place.
                    if(shouldTop) fragment.recyclerView.setAdapter(fragment.viewModel.adapter);
                    else fragment.viewModel.adapter.notifyDataSetChanged();
                }
                fragment.recyclerView.setVisibility(View.VISIBLE);
                fragment.recyclerView.animate().alpha(1f).setDuration(300L);
            } catch (Exception e) {
                Timber.d("ERRORISCATCHH12: " + e.getMessage());
                e.printStackTrace();
                try {
                    // On failure the stored adapter is reattached as a fallback, and any further
                    // error is ignored.
                    fragment.recyclerView.setAdapter(fragment.viewModel.adapter);
                } catch (Exception ignore) {
                }
            }
        }

        // The empty text is hidden whenever shouldTop is set or items exist, so it appears only
        // when a normal update brings an empty list.
        if (shouldTop || !fragment.viewModel.videos.isEmpty())
            fragment.noDataText.setVisibility(View.GONE);
        else fragment.noDataText.setVisibility(View.VISIBLE);

        // showLoading(true) hides the shimmer but still calls observeVideos, so a top update with
        // no items starts another load.
        if (shouldTop && fragment.viewModel.videos.isEmpty()) fragment.showLoading(true);

        // Always ends the pull-to-refresh state and detaches the shimmer; once it is detached,
        // getParent yields null, the removeView call throws, and the empty catch absorbs it.
        try {
            fragment.swipeRefresh.setRefreshing(false);
            fragment.shimmerView.stopShimmer();
            fragment.shimmerView.setVisibility(View.GONE);
            ((ViewManager) fragment.shimmerView.getParent()).removeView(fragment.shimmerView);
        } catch (Exception ignore) {
        }
    }

    public boolean canLoadMore() {
        return false;
    }

    /**
     * Passes true when videos already exist, so the shimmer stays hidden; when the list is empty,
     * or reading it throws, false shows the shimmer before the reload.
     */
    public void retryLoad() {
        boolean visible = false;
        try {
            visible = !viewModel.videos.isEmpty();
        } catch (Exception ignore) {
        }
        showLoading(visible);
    }

    /**
     * dontShow false shows and starts the shimmer, and true stops it and detaches it from the
     * layout. Either way observeVideos runs, so every call starts a load. The method does nothing
     * until the activity, context and recyclerView are all present.
     */
    public void showLoading(boolean dontShow) {
        if (getActivity() == null || getContext() == null || recyclerView == null) return;

        try {
            if (!dontShow) {
                shimmerView.setVisibility(View.VISIBLE);
                shimmerView.startShimmer();
            } else {
                shimmerView.stopShimmer();
                shimmerView.setVisibility(View.GONE);
                ((ViewManager) shimmerView.getParent()).removeView(shimmerView);
            }

        } catch (Exception ignore) {
        }

        try {
            observeVideos();
        } catch (Exception ignore) {
        }
    }


    // Load  data
    public final void observeVideos() {
        try {

            // The request comes from the parent fragment's view model, so the parent must be a
            // MatchProfileActivity; otherwise the cast throws and the outer catch logs it.
            LiveData liveData =
                    viewModel.loadVideos(((MatchProfileActivity) getParentFragment()).viewModel.videosRequest, getViewLifecycleOwner());
            liveData.observe(getViewLifecycleOwner(), new Observer() {

                @Override
                public void onChanged(Object value) {
                    Resource result = (Resource) value;
                    try {
                        // Observers are removed on the first emission, so only that result is
                        // handled and the observer does not linger for later values.
                        liveData.removeObservers(getViewLifecycleOwner());
                    } catch (Exception ignore) {
                    }

                    if (result instanceof Resource.Success) {
                        try {
                            // The success payload is read as a ResultModelBase whose items replace
                            // the view model's list, and then updateVideos runs without shouldTop.
                            viewModel.videos = (List) ((ResultModelBase) ((Resource.Success) result).data).getItems();
                            MatchVideosFragment.this.updateVideos(MatchVideosFragment.this, false);
                        } catch (Exception e) {
                            Timber.d("ERRORIS#@#@: " + e.getMessage());
                            try {
                                swipeRefresh.setRefreshing(false);
                                shimmerView.stopShimmer();
                            } catch (Exception ignore) {
                            }
                        }
                    } else if (result instanceof Resource.Error) {
                        try {
                            shimmerView.stopShimmer();
                        } catch (Exception ignore) {
                        }
                    }
                    handleResource(result, false, null, getTag());
                }
            });
        } catch (Exception e) {
            Timber.d("ERRRRRRRRRRRRRRRRRRRRRR32: " + e.getMessage());
        }
    }


    //LiveCycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated only once and kept in rootView, so a later view creation returns
        // the same view tree.
        if (rootView == null) {
            // Inflate the layout for this fragment
            firstCreate = true;
            rootView = inflater.inflate(R.layout.fragment_match_videos, container, false);
        } else {
            firstCreate = false;
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            Objects.requireNonNull(viewModel);
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onStop() {
        try {
            Objects.requireNonNull(viewModel);
        } catch (Exception ignore) {
        }
        super.onStop();
    }


    @Override
    public void onPause() {
        super.onPause();
        try {
            shimmerView.stopShimmer();
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() == null) return;
        try {
            // getArguments() can be null; the resulting exception is swallowed, and liveStatus
            // keeps its earlier value.
            if (getArguments().containsKey("extra_match_live_stu")) {
                viewModel.liveStatus = getArguments().getInt("extra_match_live_stu");
            }
        } catch (Exception ignore) {
        }
        // A first creation defers the initial load by 250 ms. A reused view marks data as loaded
        // and reloads only when the shimmer is still visible, or when checking that throws.
        if (firstCreate) new Handler().postDelayed(new VideosFirstLoadTask(MatchVideosFragment.this), 250L);
        else {
            dataLoaded = true;
            try {
                if (shimmerView.getVisibility() == View.VISIBLE) showLoading(false);
            } catch (Exception e) {
                showLoading(false);
            }
        }
    }

    @Override
    public ViewModel getViewModel() {
        // Created lazily and scoped to this fragment through viewModelFactory, so the videos,
        // adapter and liveStatus held there survive view recreation.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this, viewModelFactory).get(MatchVideosViewModel.class);
        }
        return viewModel;
    }


}
