/*
 * Shows a list of matches for one of four sources picked by viewModel.fromType: a date (4), a
 * player (3), a league (2) or a team (1). Each source is loaded through the view model's
 * repository and shown in a RecyclerView, with shimmer, pull-to-refresh, empty-state and news
 * fallbacks. loadMatches resets paging state and calls one fetch method per source. Each fetch
 * observes a LiveData and, on success, hands the items to sortMatches. sortMatches fills
 * viewModel.matchesList with section header objects, grouped matches, optional null slots and
 * show-more markers, then calls showMatchesList to bind the adapter and choose which views are
 * visible. The list, the adapter and the paging counters are kept in the shared MatchesViewModel
 * rather than in the fragment.
 */
package com.garvotro.yallashoot.screens.matches.matches;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.garvotro.yallashoot.AppMain;
import com.garvotro.yallashoot.AppUtils;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.base.BaseFragment;
import com.garvotro.yallashoot.core.model.LeagueNotFollowingObject;
import com.garvotro.yallashoot.core.model.MatchObject;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.model.ResultModelListShowMoreMatches;
import com.garvotro.yallashoot.core.network.Resource;
import com.garvotro.yallashoot.core.helper.NetworkHelper;
import com.garvotro.yallashoot.core.repository.LeagueProfileCallback;
import com.garvotro.yallashoot.core.repository.MatchesCallback;
import com.garvotro.yallashoot.core.repository.TeamInfoCallback;
import com.garvotro.yallashoot.core.viewmodel.MatchesViewModel;
import com.garvotro.yallashoot.screens.leagues.leagueProfile.LeagueProfileActivity;
import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.screens.main.MainFragment;
import com.garvotro.yallashoot.screens.main.MainRetryObserver;
import com.garvotro.yallashoot.screens.news.allNews.NewsActivity;
import com.garvotro.yallashoot.screens.players.playerProfile.PlayerProfileActivity;
import com.garvotro.yallashoot.utils.DateHelper;
import com.garvotro.yallashoot.utils.ScrollHelper;
import com.garvotro.yallashoot.utility.ShareHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Fragment whose list operations all read and write viewModel. getViewModel creates it lazily.
 * onViewCreated copies the arguments into it, and if it is still null that copy fails silently
 * inside a catch.
 */
@SuppressLint("ValidFragment")
public class MatchesFragment extends BaseFragment implements MatchesListener {

    /**
     * Base of the fragment-manager tag. newInstance and isBackHandled append fromType to it, so
     * the date screen's instance is registered as TAG followed by "4".
     */
    public static final String TAG = MatchesFragment.class.getSimpleName();
    @Inject
    public ScrollHelper scrollHelper;

    public RecyclerView matchesRecyclerView;

    public SwipeRefreshLayout swipeRefreshLayout;

    public ShimmerFrameLayout shimmerContainer;

    public TextView noDataText;

    public ConstraintLayout emptyStateLayout;

    public TextView emptyMessageText;

    public Button actionButton;

    public RelativeLayout matchesContainer;

    /**
     * After the first successful date load this view is taken out of its parent and set to null.
     * Later loads then hit a NullPointerException on it, which is swallowed.
     */
    public WebView webView;
    /**
     * Holds the source parameters, the built list, the adapter, the sort flags and the paging
     * counters. Created in getViewModel with this fragment as its scope.
     */
    public MatchesViewModel viewModel;
    /**
     * Kept when the view is destroyed, so onCreateView can return the same inflated hierarchy
     * instead of inflating a new one.
     */
    public View rootView;
    @Inject
    public DateHelper favoritesHelper;
    /**
     * True when onCreateView inflated a new hierarchy. It decides whether onViewCreated posts the
     * list setup or treats the list as already set up.
     */
    public boolean firstViewCreation = true;
    @Inject
    public ShareHelper tooltipHelper;
    /**
     * Holder for the news list that replaces the matches when the server sets shall_show_news.
     * showMatchesList toggles it for every screen, showLoadingState only for the date screen.
     */
    public FrameLayout news_container;
    /** Set once InitRecyclerRunnable has bound the views and set up the list. */
    public boolean isRecyclerInitialized;
    /** The language-change receiver of the shown screen; unregistered when the screen stops. */
    public BroadcastReceiver localizationReceiver;

    /**
     * Returns the fragment already registered under TAG + fromType, or a new one, and gives it a
     * fresh argument bundle, so this method never adds a second instance for a tag already
     * present. The has-suspended flag goes under the key "extra_matches_", and onViewCreated reads
     * it back from that key. The values reach the view model only when onViewCreated runs after
     * the arguments were accepted.
     */
    public static MatchesFragment newInstance(FragmentManager fragmentManager,
                                              String currentDate, int fromType, String item_id,
                                              boolean hasStanding, boolean hasSuspended) {

        Bundle args = new Bundle();
        args.putString("extra_matches_current_date", currentDate);
        args.putInt("extra_matches_from_type", fromType);
        args.putString("extra_matches_item_id", item_id);
        args.putBoolean("extra_matches_has_standing", hasStanding);
        args.putBoolean("extra_matches_", hasSuspended);

        // Check if fragment exist via its TAG
        MatchesFragment fragment = (MatchesFragment) fragmentManager.findFragmentByTag(TAG + fromType);
        if (fragment == null) {
            Timber.d("MatchesFragment: ==null");
            fragment = new MatchesFragment();
        }

        // setArguments throws IllegalStateException when the fragment is already added and its
        // state is saved. Swallowing it returns the reused fragment with its previous arguments.
        try {
            fragment.setArguments(args);
        } catch (Exception ignored) {
        }
        return fragment;
    }

    /**
     * Only the date screen (fromType 4) can report back as handled, and only when MainActivity
     * says this fragment's tag is the top one. Any other host activity, or a null view model, ends
     * in the catch and returns false.
     */
    @Override
    public boolean isBackHandled() {
        boolean flag = false;
        try {
            if (viewModel.fromType == 4)
                flag = ((MainActivity) getActivity()).isTopFragment(TAG + viewModel.fromType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    @Override
    public void setupViews() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d("MatchesFragment: onCreate");
    }

    /**
     * When rootView is already set, the existing hierarchy is returned as is. The bound view
     * fields still point into it, so firstViewCreation is cleared and onViewCreated does not
     * schedule a second setup.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.d("MatchesFragment: onCreateView");
        if (rootView == null) {
            firstViewCreation = true;
            rootView = inflater.inflate(R.layout.fragment_matches, container, false);
        } else {
            firstViewCreation = false;
        }
        return rootView;
    }

    /**
     * Each argument is copied into the view model only if its key is present, so a missing key
     * leaves the view model's current value in place. A null bundle aborts the remaining copies
     * silently in the catch. On the date screen the parent MainFragment's shimmer is hidden here.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("MatchesFragment: onViewCreated");
        if (getContext() == null)
            return;
        try {
            if (getArguments().containsKey("extra_matches_current_date"))
                viewModel.currentDate = getArguments().
                    getString("extra_matches_current_date", "");
            if (getArguments().containsKey("extra_matches_from_type"))
                viewModel.fromType = getArguments().
                    getInt("extra_matches_from_type", 0);
            if (getArguments().containsKey("extra_matches_item_id"))
                viewModel.itemId = getArguments().
                    getString("extra_matches_item_id", "");
            if (getArguments().containsKey("extra_matches_has_standing"))
                viewModel.hasStanding = getArguments().
                    getBoolean("extra_matches_has_standing", false);
            if (getArguments().containsKey("extra_matches_"))
                viewModel.hasSuspended = getArguments().
                    getBoolean("extra_matches_", false);

        } catch (Exception ex) {
        }
        try {
            if (viewModel.fromType == 4)
                ((MainFragment) getParentFragmentManager().findFragmentByTag(MainFragment.TAG)).hideShimmer();
        } catch (Exception e) {
        }
        // On first inflation the list setup is posted 250 ms later on a Handler of the current
        // (main) thread. A reused view already has its list set up, so only isRecyclerInitialized
        // is set.
        if (firstViewCreation)
            new Handler().postDelayed(new InitRecyclerRunnable(this), 250L);
        else {
            isRecyclerInitialized = true;
            Timber.d("InitRecyclerViewInMatches2");
        }
    }


    /**
     * Entry point of every reload. It may skip the request, then resets both paging directions,
     * shows either the loading state or a refresh indicator, records loadedDate and calls the
     * fetch method for viewModel.fromType; an unknown fromType fetches nothing. comingFromCache
     * goes to every fetcher, while isDateWasModifiedOnItsAdapter is forwarded only to the date
     * fetch.
     */
    @SuppressLint("SetTextI18n")
    public void loadMatches(String currentDate,
                            boolean isThisForShowMorePagination,
                            boolean isDateWasModifiedOnItsAdapter, boolean comingFromCache) {
        Timber.d("getDataMatchesNow: " + comingFromCache);
        Timber.d("getDataMatchesNow: " + viewModel.comingPage);
        Timber.d("getDataMatchesNow: " + viewModel.finishedPage);
        if (matchesRecyclerView != null)
            Timber.d("getDataMatchesNow: " + ((LinearLayoutManager) matchesRecyclerView.getLayoutManager()).findLastVisibleItemPosition());
        Timber.d("getDataMatchesNow: " + viewModel.fetchedCountNext);

        // Skips a non-cache reload once either direction has paged beyond page 1 and the last
        // visible position is past fetchedCountNext. Example: comingPage 2, fetchedCountNext 10
        // and last visible position 14 return here with nothing reset, so the loaded pages stay;
        // with last visible position 8 the reload goes ahead.
        if (!comingFromCache && (viewModel.comingPage > 1 || viewModel.finishedPage > 1) && matchesRecyclerView != null &&
            (((LinearLayoutManager) matchesRecyclerView.getLayoutManager()).findLastVisibleItemPosition() > viewModel.fetchedCountNext)
        )
            return;


        // Both directions go back to page 1 with zero fetched items, no show-more marker position
        // and no more-pages flag. The status branches of sortMatches then count fetchedCountNext
        // and fetchedCountDone again from the new result.
        viewModel.loadingMore = false;
        viewModel.comingMarkerIndex = 0;
        viewModel.hasMoreComing = false;

        viewModel.fetchedCountNext = 0;
        viewModel.comingPage = 1;

        viewModel.finishedMarkerIndex = 0;
        viewModel.hasMoreFinished = false;

        viewModel.fetchedCountDone = 0;
        viewModel.finishedPage = 1;

        try {
            // Returning here still leaves the counters at the first-page values just set, but no
            // request is sent.
            if (getContext() == null)
                return;

            if (matchesRecyclerView == null)
                return;

            // sortType is refreshed before dispatch; sortMatches reads it again when the result
            // arrives.
            viewModel.sortType = viewModel.getSortType();


            // On the date screen the parent MainFragment shows the requested date as its title. If
            // that fails, a generic error message is shown and the load continues.
            if (viewModel.fromType == 4) {
                try {
                    ((MainFragment) getParentFragmentManager().
                        findFragmentByTag(MainFragment.TAG)).setDateTitle(currentDate);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    AppUtils.showMessage(getContext(),
                            getResources().getString(R.string.error_has_been_occour),
                            0);
                }
            }

            // A paginated reload keeps the current list on screen. The shimmer is hidden only when
            // the list is already fully shown, meaning visible with alpha exactly 1 after its
            // fade-in; otherwise the shimmer is left as it is. Any other reload goes through
            // showLoadingState.
            if (isThisForShowMorePagination) {
                try {
                    Timber.d("recycleview.getVisibility(): " + matchesRecyclerView.getVisibility());
                    Timber.d("recycleview.getAlpha(): " + matchesRecyclerView.getAlpha());
                    if (matchesRecyclerView.getVisibility() == View.VISIBLE && matchesRecyclerView.getAlpha() == 1) {
                        shimmerContainer.stopShimmer();
                        shimmerContainer.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                }

                // comingFromCache turns on the pull-to-refresh indicator while the current list
                // stays visible.
                if (comingFromCache)
                    swipeRefreshLayout.setRefreshing(true);
            } else {
                showLoadingState();
            }

            // refreshMatches compares loadedDate with currentDate to decide whether the next
            // reload is for the same date.
            viewModel.loadedDate = currentDate;
            switch (viewModel.fromType) {
                case 4:
                    fetchMatchesByDate(currentDate, isDateWasModifiedOnItsAdapter, comingFromCache);
                    break;
                case 3:
                    fetchPlayerMatches(comingFromCache);
                    break;
                case 2:
                    fetchLeagueMatches(comingFromCache);
                    break;
                case 1:
                    fetchTeamMatches(comingFromCache);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the shimmer and hides the no-data text, the empty-state layout and the refresh
     * indicator. On the date screen it also cancels any running fade, sets alpha to 0 and hides
     * the list and the news holder. showMatchesList later detects that 0 and starts a new fade-in.
     * Other screens keep the list's visibility and alpha unchanged.
     */
    public final void showLoadingState() {
        if (viewModel.fromType == 4) {
            matchesRecyclerView.animate().cancel();
            matchesRecyclerView.setAnimation(null);
            matchesRecyclerView.setAlpha(0.0f);
        }
        try {
            swipeRefreshLayout.setRefreshing(false);
            shimmerContainer.setVisibility(View.VISIBLE);
            shimmerContainer.startShimmer();
            noDataText.setVisibility(View.GONE);
            emptyStateLayout.setVisibility(View.GONE);
            if (viewModel.fromType == 4) {
                matchesRecyclerView.setVisibility(View.GONE);
                news_container.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the league's matches through the league-profile endpoint, using the saved time-zone
     * offset. The parent fragment must be a LeagueProfileActivity; otherwise the cast throws out
     * of this method and loadMatches catches it. LeagueMatchesObserver receives the result
     * together with isRefreshing.
     */
    public final void fetchLeagueMatches(final boolean isRefreshing) {
        if (getContext() == null)
            return;
        Timber.d("LeagueName: " + ((LeagueProfileActivity) getParentFragment()).viewModel.leagueName);
        MatchesViewModel matchesViewModel = viewModel;
        String leagueName = ((LeagueProfileActivity) getParentFragment()).viewModel.leagueName + "";
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        MatchesRepository repository = matchesViewModel.repository;
        MutableLiveData leaguesLiveData = new MutableLiveData();
        repository.leaguesLiveData = leaguesLiveData;
        NetworkHelper apiRepository = repository.apiRepository;
        float timeZone = repository.preferences.savedTimeZoneOffset();
        Timber.d(NetworkHelper.TAG + "getLeagueProfileObject");
        // A call still in flight on the shared NetworkHelper is cancelled first. The new callback
        // is given a fresh MutableLiveData, so a late answer to the old call goes to the replaced
        // LiveData, not to the one observed below.
        if (apiRepository.leagueProfileCall != null)
            apiRepository.leagueProfileCall.cancel();
        Timber.d("LEAGUENAME: " + leagueName);
        apiRepository.leagueProfileCall = apiRepository.apiClient.getService().getLeagueProfileObject(
            apiRepository.accountHelper.getUserToken(), 1, matchesViewModel.itemId, 1, timeZone, 1);
        if (apiRepository.leagueProfileCall != null)
            apiRepository.leagueProfileCall.enqueue(new LeagueProfileCallback(apiRepository, leaguesLiveData));
        repository.leaguesLiveData.removeObservers(viewLifecycleOwner);
        LiveData leaguesData = repository.leaguesLiveData;
        leaguesData.observe(getViewLifecycleOwner(), new LeagueMatchesObserver(this, leaguesData, isRefreshing));
    }

    /**
     * Loads the matches of currentDate with the saved time-zone offset. The second and third
     * parameters are passed through to sortMatches as isDepIdVisible and isRefreshing. In
     * showMatchesList they become the scroll-to-top switch and the adapter's isRefreshing flag.
     */
    public final void fetchMatchesByDate(String currentDate, final boolean isRefreshingByPagination,
                                         final boolean isDataLoadingNewThisDate) {
        Timber.d("GET MATCHES: " + currentDate);
        if (getContext() == null)
            return;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        MatchesRepository repository = viewModel.repository;
        MutableLiveData matchesLiveData = new MutableLiveData();
        repository.matchesLiveData = matchesLiveData;
        NetworkHelper apiRepository = repository.apiRepository;
        float timeZone = repository.preferences.savedTimeZoneOffset();
        Timber.d(NetworkHelper.TAG + "getMatches");
        // Only one date request is live at a time: the previous matchesCall is cancelled before
        // the new one is built and stored in the same field.
        if (apiRepository.matchesCall != null)
            apiRepository.matchesCall.cancel();
        Timber.d("timeZone: " + timeZone);
        apiRepository.matchesCall = apiRepository.apiClient.getService().getMatchesWithTimeZone(
            apiRepository.accountHelper.getUserToken(), currentDate, 1, 0, timeZone, 1);
        Timber.d("get matches method2!");
        if (apiRepository.matchesCall != null)
            apiRepository.matchesCall.enqueue(new MatchesCallback(apiRepository, matchesLiveData, null));
        if (viewLifecycleOwner != null)
            repository.matchesLiveData.removeObservers(viewLifecycleOwner);
        final LiveData matchesData = repository.matchesLiveData;
        // The observer detaches itself on the first value it gets, so each request is handled once
        // even if the LiveData is set again later.
        matchesData.observe(getViewLifecycleOwner(), new Observer<Object>() {
                @Override
                public void onChanged(Object value) {
                    Resource result = (Resource) value;

                    try {
                        matchesData.removeObservers(getViewLifecycleOwner());
                    } catch (Exception e) {
                    }

                    // A Success carries a ResultModelBase. The message and the news flag are read
                    // in separate try blocks, so a missing field does not stop the list from being
                    // built. shall_show_news counts as true only when it equals 1.
                    if (result instanceof Resource.Success) {
                        try {
                            viewModel.messageToPresent =
                                ((ResultModelBase) ((Resource.Success) result).data).getMessage_to_present();
                        } catch (Exception ignored) {
                        }

                        try {
                            viewModel.shallShowNews =
                                ((ResultModelBase) ((Resource.Success) result).data).getShall_show_news() == 1;
                        } catch (Exception ignored) {
                        }

                        try {
                            // A false status inside a successful response only raises the app-wide
                            // AppMain.hasStatusError flag; the items are still sorted and shown.
                            if (!((ResultModelBase) ((Resource.Success) result).data).isStatus())
                                AppMain.hasStatusError = true;
                            viewModel.allMatches =
                                (List) ((ResultModelBase) ((Resource.Success) result).data).getItems();
                            sortMatches(isRefreshingByPagination,
                                viewModel.allMatches, false, isDataLoadingNewThisDate);

                            try {
                                // After a successful date load the shimmer gets a 10-pixel top
                                // margin, which it keeps for later loading states.
                                RelativeLayout.LayoutParams layoutp =
                                    (RelativeLayout.LayoutParams) shimmerContainer.getLayoutParams();
                                layoutp.setMargins(0, 10, 0, 0);
                                shimmerContainer.setLayoutParams(layoutp);
                            } catch (Exception ignored) {
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        try {
                            ((ViewGroup) webView.getParent()).removeView(webView);
                            webView = null;
                        } catch (Exception ef) {
                        }
                    } else {
                        // On Error the shimmer stops, and retry observers are added with
                        // observeForever to the fragment's network-status LiveData and to
                        // MainActivity's. These registrations are not tied to the view's
                        // lifecycle, and every failed load adds a new one to each LiveData.
                        if (result instanceof Resource.Error) {
                            try {
                                shimmerContainer.stopShimmer();
                            } catch (Exception e) {
                            }
                            try {
                                viewModel.repository.networkStatus.observeForever(
                                    new RetryObserver(MatchesFragment.this));
                            } catch (Exception ignored) {
                            }

                            try {
                                MainActivity activity = (MainActivity) getActivity();
                                activity.appState.repository.networkStatus.observeForever(
                                    new MainRetryObserver(activity));
                            } catch (Exception ignored) {
                            }
                        }

                        // Any value that is not a Success, whether an error or not, ends the
                        // pull-to-refresh indicator.
                        try {
                            swipeRefreshLayout.setRefreshing(false);
                        } catch (Exception ignored) {
                        }
                    }

                    try {
                        // handleResource gets the result with MainActivity's snackBarAnchor view.
                        // Under any other host activity the cast throws and nothing is handled.
                        handleResource(result, true, ((MainActivity) getActivity()).findViewById(R.id.snackBarAnchor), getTag());
                    } catch (Exception e) {
                    }
                }
            });
    }

    /**
     * Requests the next page in one direction. 7 sends direction flag 1 with fetchedCountNext and
     * comingPage; 8 sends flag 0 with fetchedCountDone and finishedPage; any other value does
     * nothing. The same two numbers are the show-more marker types placed by updateSectionMarker.
     * itemId must parse as an int, otherwise the NumberFormatException is printed and no request
     * is made.
     */
    public final void loadMoreMatches(byte requestShowDone) {
        try {
            switch (requestShowDone) {
                case 7:
                    if (getContext() == null)
                        return;
                    LiveData<Resource<ResultModelListShowMoreMatches<List<MatchObject>>>> moreCommingData =
                        viewModel.getMoreMatches(Integer.parseInt(viewModel.itemId), 1, viewModel.fromType,
                        viewModel.fetchedCountNext, viewModel.comingPage, getViewLifecycleOwner());
                    // MoreComingObserver is given the LiveData itself, so it can act on that exact
                    // instance; the next-page results are handled there, not in this method.
                    moreCommingData.observe(getViewLifecycleOwner(), new MoreComingObserver(this, moreCommingData));
                    break;
                case 8:
                    if (getContext() == null)
                        return;
                    LiveData<Resource<ResultModelListShowMoreMatches<List<MatchObject>>>> moreData =
                        viewModel.getMoreMatches(Integer.parseInt(viewModel.itemId), 0, viewModel.fromType,
                        viewModel.fetchedCountDone, viewModel.finishedPage, getViewLifecycleOwner());
                    moreData.observe(getViewLifecycleOwner(), new MoreFinishedObserver(this, moreData));
                    break;
            }

        } catch (Exception ef) {
            ef.printStackTrace();
        }
    }

    /**
     * Does nothing until the parent PlayerProfileActivity has playerDetails; without such a parent
     * the cast throws into the outer catch. Unlike the date load, this response also supplies
     * has_more_comming and has_more_finished, which sortMatches uses to place the show-more
     * markers. Errors only stop the shimmer and the refresh indicator, and handleResource is
     * called without an anchor view.
     */
    public final void fetchPlayerMatches(final boolean isRefreshing) {
        try {
            if (((PlayerProfileActivity) getParentFragment()).viewModel.playerDetails == null)
                return;
            Timber.d("PLAYERINFOID: " + viewModel.itemId);
            if (getContext() == null)
                return;
            final LiveData playerMatchesData = viewModel.getPlayerMatches(Integer.parseInt(viewModel.itemId),
                getViewLifecycleOwner(), 1);
            playerMatchesData.observe(getViewLifecycleOwner(), new Observer<Object>() {
                @Override
                public void onChanged(Object value) {
                    Resource result = (Resource) value;
                    try {
                        playerMatchesData.removeObservers(getViewLifecycleOwner());
                    } catch (Exception ignored) {
                    }

                    if (result instanceof Resource.Success) {
                        try {
                            viewModel.allMatches = (List) ((ResultModelListShowMoreMatches)
                                ((Resource.Success) result).data).getItems();
                            viewModel.hasMoreComing = ((ResultModelListShowMoreMatches)
                                ((Resource.Success) result).data).isHas_more_comming();
                            viewModel.hasMoreFinished = ((ResultModelListShowMoreMatches)
                                ((Resource.Success) result).data).isHas_more_finished();
                            // The rebuild clears the list first (isThisShowMore false) and does
                            // not scroll to the top.
                            sortMatches(false, viewModel.allMatches, false, isRefreshing);
                        } catch (Exception ex) {
                        }
                    } else {
                        if (result instanceof Resource.Error) {
                            try {
                                shimmerContainer.stopShimmer();
                            } catch (Exception e) {
                            }
                        }
                        try {
                            swipeRefreshLayout.setRefreshing(false);
                        } catch (Exception e) {
                        }
                    }

                    try {
                        handleResource(result, false, null, getTag());
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception ex) {
        }
    }

    /**
     * Follows the same pattern as fetchLeagueMatches with the team-info endpoint. itemId is parsed
     * as the team id, and a NumberFormatException there escapes to the catch in loadMatches. The
     * previous teamInfoCall is cancelled, and TeamMatchesObserver receives the result from the
     * fresh LiveData.
     */
    public final void fetchTeamMatches(final boolean isRefreshing) {
        Timber.d("TEEEEEEEEEEEEEEEEEMID: " + viewModel.itemId);
        if (getContext() == null)
            return;
        MatchesViewModel matchesViewModel = viewModel;
        int teamId = Integer.parseInt(matchesViewModel.itemId);
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        MatchesRepository repository = matchesViewModel.repository;
        MutableLiveData teamInfoLiveData = new MutableLiveData();
        repository.teamInfoLiveData = teamInfoLiveData;
        NetworkHelper apiRepository = repository.apiRepository;
        float timeZone = repository.preferences.savedTimeZoneOffset();
        Timber.d(NetworkHelper.TAG + "getTeamInfo");
        if (apiRepository.teamInfoCall != null)
            apiRepository.teamInfoCall.cancel();
        apiRepository.teamInfoCall = apiRepository.apiClient.getService().getTeamInfo(
            apiRepository.accountHelper.getUserToken(), 1, teamId, 1, 1, timeZone, 1);
        if (apiRepository.teamInfoCall != null)
            apiRepository.teamInfoCall.enqueue(new TeamInfoCallback(apiRepository, teamInfoLiveData));
        repository.teamInfoLiveData.removeObservers(viewLifecycleOwner);
        LiveData teamData = repository.teamInfoLiveData;
        teamData.observe(getViewLifecycleOwner(), new TeamMatchesObserver(this, teamData, isRefreshing));
    }

    /**
     * Binds viewModel.matchesList to the RecyclerView and decides which of shimmer, list, news,
     * empty state and no-data text is visible. The adapter is created once and afterwards only
     * given the new list and flags. isShowTitleEveryItem becomes the adapter's showFooter,
     * animation scrolls to the top, and shouldScrollToTop becomes the adapter's isRefreshing.
     */
    public final void showMatchesList(boolean isShowTitleEveryItem, boolean animation,
                                      int fetchedCountNext, int fetchedCountDone,
                                      boolean shouldScrollToTop) {
        try {
            Timber.d("fetchedCountNext: " + viewModel.fetchedCountNext);
            Timber.d("fetchedCountDone: " + viewModel.fetchedCountDone);
            if (getContext() == null)
                return;

            Timber.d("CCCCCCCCCCCCCCCCCCCC: " + viewModel.matchesList.size());

            updateFooterVisibility();

            try {
                shimmerContainer.stopShimmer();
                swipeRefreshLayout.setRefreshing(false);
            } catch (Exception ex) {
            }
            try {
                swipeRefreshLayout.setRefreshing(false);
            } catch (Exception ex) {
            }

            try {
                if (viewModel.fromType == 4) {
                    ((MainFragment) getParentFragmentManager().
                        findFragmentByTag(MainFragment.TAG)).hideShimmer();
                }
            } catch (Exception ignored) {
            }


            // Outside the date screen the shimmer is removed from the hierarchy for good after the
            // first list. Later calls find no parent, and the failed ViewManager cast ends in the
            // catch. The date screen keeps its shimmer for later loading states.
            try {
                shimmerContainer.setVisibility(View.GONE);
                if (viewModel.fromType != 4)
                    ((ViewManager) shimmerContainer.getParent()).removeView(shimmerContainer);

            } catch (Exception e) {
            }

            // When the server asked for news, MainActivity opens the news list in frame_news and
            // pull-to-refresh is disabled. Without an activity the method stops here, and nothing
            // after this point is updated.
            if (viewModel.shallShowNews) {
                if (getActivity() == null)
                    return;

                swipeRefreshLayout.setEnabled(false);
                ((MainActivity) getActivity()).
                    openNewsList(true, R.id.frame_news, getChildFragmentManager());
                matchesRecyclerView.setVisibility(View.GONE);
                news_container.setVisibility(View.VISIBLE);
            } else {
                swipeRefreshLayout.setEnabled(true);
                matchesRecyclerView.setVisibility(View.VISIBLE);
                news_container.setVisibility(View.GONE);
            }

            // An empty list drops the adapter, so the next non-empty list builds a fresh one. The
            // message is chosen in order: the favourite-teams text when the favourite sort left
            // matches out, the prepared empty-state layout when unfollowed leagues were skipped,
            // otherwise the server's message. Failing that, screens other than the date screen
            // show the generic no-matches text, and the date screen keeps noDataText's current
            // text.
            if (viewModel.matchesList.isEmpty()) {
                viewModel.matchesAdapter = null;
                matchesRecyclerView.setAdapter(null);
                matchesRecyclerView.setVisibility(View.GONE);
                if (viewModel.hasNonFavoriteMatches) {
                    emptyStateLayout.setVisibility(View.VISIBLE);
                    emptyMessageText.setText(getResources().getString(R.string.no_matches_for_your_favorite_teams_you_can_control_the_leagues_order_from));
                    noDataText.setVisibility(View.GONE);
                } else if (viewModel.hasHiddenLeagues) {
                    emptyStateLayout.setVisibility(View.VISIBLE);
                } else {
                    noDataText.setVisibility(View.VISIBLE);
                    if (viewModel.messageToPresent != null && !viewModel.messageToPresent.equals(""))
                        noDataText.setText(viewModel.messageToPresent);
                    else if (viewModel.fromType != 4) {
                        noDataText.setText(getResources().getString(R.string.no_matches));
                    }
                }
                return;
            }

            if (getActivity() == null)
                return;

            noDataText.setVisibility(View.GONE);
            emptyStateLayout.setVisibility(View.GONE);

            Timber.d("THEviewModel.matchesAdapter :" + viewModel.matchesAdapter);
            // A reused adapter gets the same list object and new flags. No new adapter is
            // attached, so the RecyclerView keeps its scroll position unless animation asks for
            // the top.
            if (viewModel.matchesAdapter != null) {
                viewModel.matchesAdapter.items = viewModel.matchesList;
                viewModel.matchesAdapter.showFooter = isShowTitleEveryItem;
                viewModel.matchesAdapter.isRefreshing = shouldScrollToTop;

                // A positive fetchedCountNext notifies only the range starting at fetchedCountDone
                // and fetchedCountNext + 1 items long; with done 3 and next 4 that is positions 3
                // to 7. The callers in this class pass 0 and 0, which leads to the full
                // notifyDataSetChanged.
                if (fetchedCountNext > 0) {
                    viewModel.matchesAdapter.notifyItemRangeChanged(
                        fetchedCountDone,
                        fetchedCountNext + 1
                    );
                } else {
                    viewModel.matchesAdapter.notifyDataSetChanged();
                }
            } else {
                if (getActivity() == null)
                    return;
                // A new adapter is built only when none exists, that is on the first load or after
                // an empty result cleared it. It is then attached to the RecyclerView.
                viewModel.matchesAdapter = new MatchesAdapter(
                    getContext(),
                    MatchesFragment.this,
                    getViewLifecycleOwner(),
                    viewModel.fromType,
                    viewModel.matchesList,
                    getActivity(),
                    isShowTitleEveryItem,
                    viewModel.hasStanding,
                    viewModel.hasSuspended,
                    viewModel.itemId,
                    methods,
                    favoritesHelper,
                    sessionManager,
                        viewModel,
                        this);

                matchesRecyclerView.setAdapter(viewModel.matchesAdapter);
                Timber.d("DDDDDDDDDDDDDDD55: " + matchesRecyclerView.getAdapter());
                Timber.d("DDDDDDDDDDDDDDD56: " + matchesRecyclerView.getHeight());
                Timber.d("DDDDDDDDDDDDDDD57: " + matchesRecyclerView.getVisibility());
            }

            // The scroll helper is attached to the current adapter on every show. onResume does
            // the same, and onDestroy detaches it.
            scrollHelper.attach(viewModel.matchesAdapter);
            matchesRecyclerView.setVisibility(View.VISIBLE);
            // Visibility is set again 300 ms later; this is skipped if the fragment has lost its
            // context by then.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getContext() == null)
                        return;
                    matchesRecyclerView.setVisibility(View.VISIBLE);
                }
            }, 300L);

            // Fade-in: an alpha of 0, set by showLoadingState, is raised to 0.1 so the next check
            // animates it to 1 over 300 ms. A list already at alpha 1 is not animated. The float
            // comparison works because 0.1f is exactly the value just stored.
            if (matchesRecyclerView.getAlpha() == 0)
                matchesRecyclerView.setAlpha(0.1f);

            if (matchesRecyclerView.getAlpha() == 0.1f)
                matchesRecyclerView.animate().alpha(1).setDuration(300L);

            if (animation)
                matchesRecyclerView.scrollToPosition(0);

            Timber.d("Visibility: recycleview: " + matchesRecyclerView.getVisibility());
            Timber.d("Visibility: swipeRefreshLayout: " + swipeRefreshLayout.getVisibility());
            Timber.d("Visibility: shimmerViewContainer: " + shimmerContainer.getVisibility());
            Timber.d("Alpha: recycleview: " + matchesRecyclerView.getAlpha());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Marks the first match, and each match whose live_role differs from the one before it, as a
     * header (display details on, header_type 3), and clears the mark on the rest. Null roles are
     * treated as "". It returns the role of the last header, which show-more pages compare
     * against. Example: roles A, A, B, null give headers at 0, 2 and 3 and return ""; an empty
     * list also returns "".
     */
    public final String assignRoleHeaders(List<MatchObject> playersData) {
        String teamName = "";
        for (int i = 0; i < playersData.size(); i++) {
            String value = playersData.get(i).getLive_role();
            if (value == null) value = "";
            boolean shouldMakeHeader;
            if (i == 0)
                shouldMakeHeader = true;
            else if (playersData.get(i - 1) != null) {
                String s = playersData.get(i - 1).getLive_role();
                if (s == null) s = "";
                shouldMakeHeader = !s.equals(value);
            } else
                shouldMakeHeader = true;
            if (shouldMakeHeader) {
                playersData.get(i).setDisplayDepDetails(true);
                playersData.get(i).setHeader_type(3);
                teamName = value;
            } else {
                playersData.get(i).setDisplayDepDetails(false);
            }
        }
        return teamName;
    }

    /**
     * Turns a raw result into viewModel.matchesList. A full rebuild (isThisShowMore false) first
     * clears the list and the hidden-league and non-favourite flags, and ends by calling
     * showMatchesList; a show-more pass only prepares items. The date screen uses league grouping
     * until the user changes the sort, or whenever sortType is 2. The league screen gets status
     * sections with role headers. On the date screen, sortType 3, 4, 6 or any other value except 1
     * selects importance, favourite-team, followed-league or league grouping, and everything else
     * gets time-sorted status sections.
     */
    public void sortMatches(boolean isDepIdVisible, List<MatchObject> Matches,
                            boolean isThisShowMore, boolean isRefreshing) {
        if (!isThisShowMore) {
            viewModel.matchesList.clear();
            viewModel.hasHiddenLeagues = false;
            viewModel.hasNonFavoriteMatches = false;
        }

        viewModel.sortType = viewModel.getSortType();

        // The flag MatchesSortChangedByUser defaults to false, so until the user picks a sort the
        // date screen ignores sortType and groups by league.
        if (viewModel.fromType == 4 &&
            (viewModel.repository.preferences.sharedPreferences.
                getBoolean("MatchesSortChangedByUser", false) == false ||
                viewModel.sortType == 2)
        ) {
            sortByLeague(Matches);
        } else {
            if (viewModel.fromType == 2) {
                Timber.d("sortDataLeaguesWithRoleTitle");
                try {
                    List<MatchObject> matchesListPreviousAndDelayed = new ArrayList<MatchObject>();
                    List<MatchObject> matchesListComingAndStooped = new ArrayList<MatchObject>();
                    List<MatchObject> matchesListCurrentlyLive = new ArrayList<MatchObject>();
                    List<MatchObject> matchesListLive = new ArrayList<MatchObject>();
                    List<MatchObject> matchesListFinishedAndCanceled = new ArrayList<MatchObject>();
                    List<MatchObject> matchesNotFavs = new ArrayList<MatchObject>();
                    int counter = -1;
                    for (MatchObject matchobj : Matches) {
                        if (viewModel.fromType == 4) {
                            LeagueNotFollowingObject leagueNotFollowingObject =
                                new LeagueNotFollowingObject(
                                    Integer.parseInt(matchobj.getDep_id()),
                                    matchobj.getLive_dep(), matchobj
                                    .getLive_dep());

                            if (!viewModel.repository.favoritesStore.isLeagueFollowed(leagueNotFollowingObject)) {
                                viewModel.hasHiddenLeagues = true;
                                continue;
                            }
                        }
                        counter++;
                        matchobj.setDisplayDepDetails(false);
                        // counter only counts matches that were kept, so in a show-more pass the
                        // first two kept matches are marked to animate.
                        if (isThisShowMore && counter < 2) {
                            matchobj.setAnimate(true);
                        }


                        if (isThisShowMore) {
                            matchesNotFavs.add(matchobj);
                        } else {
                            try {
                                // Status groups and the header object placed before each: statuses
                                // 2 and 5 go under MatchObject(1), 1 under MatchObject(2), 3 under
                                // MatchObject(4), 0 under MatchObject(3), and 4 under
                                // MatchObject(5). Any other status, or one that does not parse,
                                // drops the match.
                                switch (Integer.parseInt(matchobj.getLive_stu())) {
                                    case 0:
                                        matchesListPreviousAndDelayed.add(matchobj);
                                        // Only statuses 0 and 1 are counted. These counts are the
                                        // offsets loadMoreMatches sends for the two paging
                                        // directions.
                                        ++viewModel.fetchedCountDone;
                                        break;

                                    case 1:
                                        matchesListCurrentlyLive.add(matchobj);
                                        ++viewModel.fetchedCountNext;
                                        break;

                                    case 2:
                                    case 5:
                                        matchesListComingAndStooped.add(matchobj);
                                        break;

                                    case 3:
                                        matchesListLive.add(matchobj);
                                        break;

                                    case 4:
                                        matchesListFinishedAndCanceled.add(matchobj);
                                        break;
                                }
                            } catch (Exception ignored) {
                            }
                        }
                    }
                    // A show-more page is treated as one status. The first item's live_stu decides
                    // the sort direction (1 ascending, 0 reversed, since this is not the date
                    // screen) and which saved role continues the header run. Matches is cleared
                    // and refilled in place with the processed items, so the caller's own list
                    // carries the result.
                    if (isThisShowMore) {
                        Matches.clear();
                        if (!matchesNotFavs.isEmpty()) {
                            if (Integer.parseInt(matchesNotFavs.get(0).getLive_stu()) == 1)
                                sortByTime(matchesNotFavs, false);
                            else if (Integer.parseInt(matchesNotFavs.get(0).getLive_stu()) == 0)
                                sortByTime(matchesNotFavs, true);
                            for (int i = 0; i < matchesNotFavs.size(); i++) {
                                String value = matchesNotFavs.get(i).getLive_role();
                                if (value == null) value = "";
                                boolean shouldMakeHeader;
                                if (i == 0) {
                                    // the first item continues the role of the previously loaded page
                                    if (Integer.parseInt(matchesNotFavs.get(0).getLive_stu()) == 1)
                                        shouldMakeHeader = !viewModel.lastComingRole.equals(value);
                                    else if (Integer.parseInt(matchesNotFavs.get(0).getLive_stu()) == 0)
                                        shouldMakeHeader = !viewModel.lastFinishedRole.equals(value);
                                    else
                                        shouldMakeHeader = false;
                                } else if (matchesNotFavs.get(i - 1) != null) {
                                    String s = matchesNotFavs.get(i - 1).getLive_role();
                                    if (s == null) s = "";
                                    shouldMakeHeader = !s.equals(value);
                                } else
                                    shouldMakeHeader = true;

                                // Example: lastComingRole "A" and page roles A, B give no header
                                // on the first item and a header on the second, and lastComingRole
                                // becomes "B" for the next page.
                                if (shouldMakeHeader) {
                                    matchesNotFavs.get(i).setDisplayDepDetails(true);
                                    matchesNotFavs.get(i).setHeader_type(3);
                                    if (Integer.parseInt(matchesNotFavs.get(0).getLive_stu()) == 1)
                                        viewModel.lastComingRole = value;
                                    else if (Integer.parseInt(matchesNotFavs.get(0).getLive_stu()) == 0)
                                        viewModel.lastFinishedRole = value;
                                } else {
                                    matchesNotFavs.get(i).setDisplayDepDetails(false);
                                }
                            }
                            Matches.addAll(matchesNotFavs);
                        }
                    } else {
                        // Previous matches (status 0) are sorted reversed and every other group
                        // ascending; the ordering itself comes from MatchTimeComparator.
                        sortByTime(matchesListPreviousAndDelayed, true);
                        sortByTime(matchesListComingAndStooped, false);
                        sortByTime(matchesListCurrentlyLive, false);
                        sortByTime(matchesListLive, false);
                        sortByTime(matchesListFinishedAndCanceled, false);


                        // League-screen section order: coming (statuses 2 and 5), currently live
                        // (1), live (3), previous (0), then finished (4). Each group gets its own
                        // role headers.
                        if (!matchesListComingAndStooped.isEmpty()) {
                            assignRoleHeaders(matchesListComingAndStooped);
                            viewModel.matchesList.add(new MatchObject(1));
                            viewModel.matchesList.addAll(matchesListComingAndStooped);
                            matchesListComingAndStooped.clear();
                        }

                        boolean hasPagination = false;
                        if (!matchesListCurrentlyLive.isEmpty()) {
                            // The role of the last header in this group is saved, so the first
                            // item of the next coming page gets a header only when its role
                            // differs.
                            viewModel.lastComingRole = assignRoleHeaders(matchesListCurrentlyLive);
                            viewModel.matchesList.add(new MatchObject(2));
                            // Coming:
                            updateFooterVisibility();
                            // showFooter is always true here, because this branch never runs on
                            // the date screen. So the currently-live group gets a null slot: at
                            // index 4 when it has at least 5 items, otherwise at its end. Example:
                            // 7 items put a null at 4 for 8 entries; 3 items put a null at 3.
                            // hasPagination then stops the previous group from getting a second
                            // slot.
                            if (viewModel.showFooter) {
                                try {
                                    if (!matchesListCurrentlyLive.isEmpty()) {
                                        if (matchesListCurrentlyLive.size() >= 5 &&
                                            matchesListCurrentlyLive.get(4) != null) {
                                            matchesListCurrentlyLive.add(4, null);
                                            hasPagination = true;
                                        } else if (matchesListCurrentlyLive.size() < 5 &&
                                            matchesListCurrentlyLive.get(matchesListCurrentlyLive.size() - 1) != null) {
                                            matchesListCurrentlyLive.add(matchesListCurrentlyLive.size(), null);
                                            hasPagination = true;
                                        }
                                    }
                                } catch (Exception ex) {
                                }
                            }
                            // Inserting at the current size appends. comingMarkerIndex ends on the
                            // group's last entry, and show-more marker 7 goes right after it if
                            // hasMoreComing. Example: 4 entries before, the header makes 5, 6
                            // entries added make 11, so the index is 10 and the marker lands at
                            // 11.
                            addUpcomingMatches(viewModel.matchesList.size(), matchesListCurrentlyLive);
                            viewModel.comingMarkerIndex = viewModel.matchesList.size() - 1;
                            updateSectionMarker(7, viewModel.hasMoreComing,
                                viewModel.comingMarkerIndex + 1);
                            matchesListCurrentlyLive.clear();
                        }

                        if (!matchesListLive.isEmpty()) {
                            assignRoleHeaders(matchesListLive);
                            viewModel.matchesList.add(new MatchObject(4));
                            viewModel.matchesList.addAll(matchesListLive);
                            matchesListLive.clear();
                        }

                        if (!matchesListPreviousAndDelayed.isEmpty()) {
                            // Saved like lastComingRole, so the first item of the next finished
                            // page continues this header run.
                            viewModel.lastFinishedRole = assignRoleHeaders(matchesListPreviousAndDelayed);
                            viewModel.matchesList.add(new MatchObject(3));

                            // Finished:
                            if (!hasPagination) {
                                updateFooterVisibility();
                                if (viewModel.showFooter) {
                                    try {
                                        if (!matchesListPreviousAndDelayed.isEmpty()) {
                                            if (matchesListPreviousAndDelayed.size() >= 5 &&
                                                matchesListPreviousAndDelayed.get(4) != null)
                                                matchesListPreviousAndDelayed.add(4, null);
                                            else if (matchesListPreviousAndDelayed.size() < 5) {
                                                if (matchesListPreviousAndDelayed.get(matchesListPreviousAndDelayed.size() - 1) != null)
                                                    matchesListPreviousAndDelayed.add(matchesListPreviousAndDelayed.size(), null);
                                            }
                                        }
                                    } catch (Exception ex) {
                                    }
                                }
                            }
                            // Marker 8 goes right after the previous-matches group when
                            // hasMoreFinished is true.
                            addFinishedMatches(viewModel.matchesList.size(), matchesListPreviousAndDelayed);
                            viewModel.finishedMarkerIndex = viewModel.matchesList.size() - 1;
                            updateSectionMarker(8, viewModel.hasMoreFinished,
                                viewModel.finishedMarkerIndex + 1);
                            matchesListPreviousAndDelayed.clear();
                        }

                        if (!matchesListFinishedAndCanceled.isEmpty()) {
                            assignRoleHeaders(matchesListFinishedAndCanceled);
                            viewModel.matchesList.add(new MatchObject(5));
                            viewModel.matchesList.addAll(matchesListFinishedAndCanceled);
                            matchesListFinishedAndCanceled.clear();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (viewModel.fromType == 4 && viewModel.sortType != 1) {
                if (viewModel.sortType == 2) {
                    Timber.d("sortDataLeagues");
                    sortByLeague(Matches);
                } else if (viewModel.sortType == 3) {
                    Timber.d("sortDataImportance");
                    sortByImportance(Matches);
                } else if (viewModel.sortType == 4) {
                    Timber.d("sortDataFavorite");
                    try {
                        List<MatchObject> favoriteMatches = new ArrayList<MatchObject>();
                        for (MatchObject matchobj : Matches) {
                            matchobj.setDisplayDepDetails(false);

                            // A match counts as a favourite when either team id is a favourite
                            // team. Any match that does not count sets hasNonFavoriteMatches,
                            // which selects the favourite-teams empty message. The favourites then
                            // get league grouping.
                            boolean isAHome =
                                viewModel.repository.favoritesStore.isFavoriteTeam(Integer.parseInt(matchobj.getTeam_id_a()));
                            if (!isAHome) {
                                isAHome =
                                    viewModel.repository.favoritesStore.isFavoriteTeam(Integer.parseInt(matchobj.getTeam_id_b()));
                            }
                            if (isAHome) {
                                favoriteMatches.add(matchobj);
                            } else {
                                viewModel.hasNonFavoriteMatches = true;
                            }
                        }
                        sortByLeague(favoriteMatches);
                    } catch (Exception ignored) {
                    }
                } else if (viewModel.sortType != 6) {
                    sortByLeague(Matches);
                } else {
                    Timber.d("sortDataFavorite");
                    try {
                        List<MatchObject> followedMatches = new ArrayList<MatchObject>();
                        for (MatchObject matchobj : Matches) {
                            if (Integer.parseInt(matchobj.getLive_imp()) != 2) {
                                LeagueNotFollowingObject leagueNotFollowingObject =
                                    new LeagueNotFollowingObject(
                                        Integer.parseInt(matchobj.getDep_id()),
                                        matchobj.getLive_dep(), matchobj
                                        .getLive_dep());

                                if (viewModel.repository.favoritesStore.isLeagueFollowed(leagueNotFollowingObject)) {
                                    matchobj.setDisplayDepDetails(false);
                                    followedMatches.add(matchobj);
                                }
                            }
                        }
                        sortByLeague(followedMatches);
                    } catch (Exception ignored) {
                    }
                }
            } else {
                // Reached by the team and player screens, and by the date screen when the user
                // chose sortType 1.
                Timber.d("sortDataTime");
                if (!Matches.isEmpty()) {
                    List<MatchObject> matchesListPreviousAndDelayed = new ArrayList<MatchObject>();
                    List<MatchObject> matchesListComingAndStooped = new ArrayList<MatchObject>();
                    List<MatchObject> matchesListCurrentlyLive = new ArrayList<MatchObject>();
                    List<MatchObject> matchesListLive = new ArrayList<MatchObject>();
                    List<MatchObject> matchesListFinishedAndCanceled = new ArrayList<MatchObject>();

                    int i = -1;
                    for (MatchObject matchobj : Matches) {
                        ++i;
                        matchobj.setDisplayDepDetails(false);

                        // In a show-more pass this branch only resets the display flags and marks
                        // items for animation; the groups stay empty and nothing is added to
                        // matchesList. i is increased before the league check, so a skipped first
                        // match uses up one of the two animation slots.
                        if (isThisShowMore && i < 2) {
                            matchobj.setAnimate(true);
                        }

                        if (viewModel.fromType == 4) {
                            LeagueNotFollowingObject leagueNotFollowingObject =
                                new LeagueNotFollowingObject(
                                    Integer.parseInt(matchobj.getDep_id()),
                                    matchobj.getLive_dep(), matchobj
                                    .getLive_dep());

                            if (!viewModel.repository.favoritesStore.isLeagueFollowed(leagueNotFollowingObject)) {
                                viewModel.hasHiddenLeagues = true;
                                continue;
                            }
                        }
                        // Team and player screens show league details on every match instead of
                        // using group headers.
                        if (viewModel.fromType == 1 || viewModel.fromType == 3) {
                            matchobj.setDisplayDepDetails(true);
                        }

                        if (!isThisShowMore) {
                            try {
                                switch (Integer.parseInt(matchobj.getLive_stu())) {
                                    case 0:
                                        matchesListPreviousAndDelayed.add(matchobj);
                                        ++viewModel.fetchedCountDone;
                                        break;

                                    case 1:
                                        matchesListCurrentlyLive.add(matchobj);
                                        ++viewModel.fetchedCountNext;
                                        break;

                                    case 2:
                                    case 5:
                                        matchesListComingAndStooped.add(matchobj);
                                        break;

                                    case 3:
                                        matchesListLive.add(matchobj);
                                        break;

                                    case 4:
                                        matchesListFinishedAndCanceled.add(matchobj);
                                        break;
                                }
                            } catch (Exception ignored) {
                            }
                        }
                    }
                    sortByTime(matchesListPreviousAndDelayed, true);
                    sortByTime(matchesListComingAndStooped, false);
                    sortByTime(matchesListCurrentlyLive, false);
                    sortByTime(matchesListLive, false);
                    sortByTime(matchesListFinishedAndCanceled, false);


                    if (!isThisShowMore) {
                        boolean hasPagination = false;
                        // Coming:
                        updateFooterVisibility();
                        // On the date screen for today showFooter is false and no null slot is
                        // added. Otherwise the currently-live group gets one at index 4 (or at its
                        // end when shorter than 5), and only if it didn't, the previous group gets
                        // one the same way.
                        if (viewModel.showFooter) {
                            try {
                                if (!matchesListCurrentlyLive.isEmpty()) {
                                    if (matchesListCurrentlyLive.size() >= 5 &&
                                        matchesListCurrentlyLive.get(4) != null) {
                                        matchesListCurrentlyLive.add(4, null);
                                        hasPagination = true;
                                    } else if (matchesListCurrentlyLive.size() < 5 &&
                                        matchesListCurrentlyLive.get(matchesListCurrentlyLive.size() - 1) != null) {
                                        matchesListCurrentlyLive.add(matchesListCurrentlyLive.size(), null);
                                        hasPagination = true;
                                    }
                                }
                            } catch (Exception ex) {
                            }
                        }

                        if (!hasPagination && viewModel.showFooter) {
                            try {
                                if (!matchesListPreviousAndDelayed.isEmpty()) {
                                    if (matchesListPreviousAndDelayed.size() >= 5 &&
                                        matchesListPreviousAndDelayed.get(4) != null) {
                                        matchesListPreviousAndDelayed.add(4, null);
                                        viewModel.showFooter = true;
                                    } else if (matchesListPreviousAndDelayed.size() < 5) {
                                        if (matchesListPreviousAndDelayed.get(matchesListPreviousAndDelayed.size() - 1) != null) {
                                            matchesListPreviousAndDelayed.add(matchesListPreviousAndDelayed.size(), null);
                                            viewModel.showFooter = true;
                                        }
                                    }
                                }
                            } catch (Exception ex) {
                            }
                        }

                        // Every non-empty group gets its header object followed by its matches, in
                        // the order coming, then currently live.
                        if (!matchesListComingAndStooped.isEmpty()) {
                            viewModel.matchesList.add(new MatchObject(1));
                            viewModel.matchesList.addAll(matchesListComingAndStooped);
                        }

                        if (!matchesListCurrentlyLive.isEmpty()) {
                            viewModel.matchesList.add(new MatchObject(2));
                            // Appends the currently-live group. Marker 7 follows its last entry
                            // when hasMoreComing.
                            addUpcomingMatches(viewModel.matchesList.size(), matchesListCurrentlyLive);
                            viewModel.comingMarkerIndex = viewModel.matchesList.size() - 1;
                            updateSectionMarker(7, viewModel.hasMoreComing,
                                viewModel.comingMarkerIndex + 1);
                        }

                        // The date screen lists previous (header 3) before live (header 4), while
                        // other screens put live first. Only the currently-live and previous
                        // groups can be followed by show-more markers.
                        if (viewModel.fromType == 4) {
                            if (!matchesListPreviousAndDelayed.isEmpty()) {
                                viewModel.matchesList.add(new MatchObject(3));
                                addFinishedMatches(viewModel.matchesList.size(), matchesListPreviousAndDelayed);
                                viewModel.finishedMarkerIndex = viewModel.matchesList.size() - 1;
                                updateSectionMarker(8, viewModel.hasMoreFinished,
                                    viewModel.finishedMarkerIndex + 1);
                            }
                            if (!matchesListLive.isEmpty()) {
                                viewModel.matchesList.add(new MatchObject(4));
                                addFinishedMatches(viewModel.matchesList.size(), matchesListLive);
                            }
                        } else {
                            if (!matchesListLive.isEmpty()) {
                                viewModel.matchesList.add(new MatchObject(4));
                                addFinishedMatches(viewModel.matchesList.size(), matchesListLive);
                            }
                            if (!matchesListPreviousAndDelayed.isEmpty()) {
                                viewModel.matchesList.add(new MatchObject(3));
                                addFinishedMatches(viewModel.matchesList.size(), matchesListPreviousAndDelayed);
                                viewModel.finishedMarkerIndex = viewModel.matchesList.size() - 1;
                                updateSectionMarker(8, viewModel.hasMoreFinished,
                                    viewModel.finishedMarkerIndex + 1);
                            }
                        }


                        if (!matchesListFinishedAndCanceled.isEmpty()) {
                            viewModel.matchesList.add(new MatchObject(5));
                            addFinishedMatches(viewModel.matchesList.size(), matchesListFinishedAndCanceled);
                        }

                        matchesListComingAndStooped.clear();
                        matchesListCurrentlyLive.clear();
                        matchesListPreviousAndDelayed.clear();
                        matchesListLive.clear();
                        matchesListFinishedAndCanceled.clear();
                    }
                }
            }
        }


        // Only a full rebuild is shown here. showFooter was set by updateFooterVisibility in the
        // branch that ran, or kept from the last call, and isDepIdVisible becomes the
        // scroll-to-top switch.
        if (!isThisShowMore)
            showMatchesList(viewModel.showFooter, isDepIdVisible, 0, 0, isRefreshing);
    }

    /**
     * Inserts data at indexPosition and shifts later entries back. Callers in this class pass the
     * list's current size, which appends.
     */
    public final void addUpcomingMatches(int indexPosition, List<MatchObject> data) {

        viewModel.matchesList.addAll(indexPosition, data);
    }

    /**
     * Works the same as addUpcomingMatches; callers use it for the finished-side groups.
     */
    public final void addFinishedMatches(int indexPosition, List<MatchObject> data) {

        viewModel.matchesList.addAll(indexPosition, data);
    }

    /**
     * showFooter is false only on the date screen when currentDate is exactly the string from
     * getTodayDate, and true on every other screen and date.
     */
    public final void updateFooterVisibility() {
        if (viewModel.fromType == 4 &&
            viewModel.currentDate.
                equals(favoritesHelper.getTodayDate()))
            viewModel.showFooter = false;
        else
            viewModel.showFooter = true;
    }

    /**
     * Moves show-more marker matchType (7 or 8 here). The first entry whose getMatchType equals
     * matchType is removed, skipping null slots. A new marker is inserted only when state is true,
     * at index clamped to the list size. Example: size 11 with index 11 appends at 11; index 14 is
     * also clamped to 11. With state false the marker is only removed.
     */
    public final void updateSectionMarker(int matchType, boolean state, int index) {
        MatchObject markerRemove = null;
        for (MatchObject obj : viewModel.matchesList) {
            if (obj != null && obj.getMatchType() == matchType) {
                markerRemove = obj;
                break;
            }
        }
        if (markerRemove != null)
            viewModel.matchesList.remove(markerRemove);
        if (state) {
            if (index > viewModel.matchesList.size())
                index = viewModel.matchesList.size();
            MatchObject marker = new MatchObject(matchType);
            viewModel.matchesList.add(index, marker);
        }
    }

    /**
     * Puts followed matches into two TreeMap buckets: key 1 for live_imp 1, key 0 for everything
     * else, including values that do not parse. ImportanceKeyComparator sets the bucket order.
     * Inside a bucket, matches follow the status order coming, currently live, previous, live,
     * finished, each sorted by time. The first match of each bucket becomes its header,
     * header_type 1 when its live_imp is 1 and 2 otherwise. Buckets are appended to matchesList,
     * followed by the null slot.
     */
    public final void sortByImportance(List<MatchObject> listLive) {
        try {
            TreeMap<Integer, List<MatchObject>> hm = new TreeMap<>(ImportanceKeyComparator.INSTANCE);
            List<MatchObject> matchesListPreviousAndDelayed = new ArrayList<MatchObject>();
            List<MatchObject> matchesListCurrentlyLive = new ArrayList<MatchObject>();
            List<MatchObject> matchesListComingAndStooped = new ArrayList<MatchObject>();
            List<MatchObject> matchesListLive = new ArrayList<MatchObject>();
            List<MatchObject> matchesListFinishedAndCanceled = new ArrayList<MatchObject>();

            for (MatchObject matchobj : listLive) {
                if (viewModel.fromType == 4) {
                    LeagueNotFollowingObject leagueNotFollowingObject =
                        new LeagueNotFollowingObject(
                            Integer.parseInt(matchobj.getDep_id()),
                            matchobj.getLive_dep(), matchobj
                            .getLive_dep());

                    if (!viewModel.repository.favoritesStore.isLeagueFollowed(leagueNotFollowingObject)) {
                        viewModel.hasHiddenLeagues = true;
                        continue;
                    }
                }

                matchobj.setDisplayDepDetails(false);
                try {
                    switch (Integer.parseInt(matchobj.getLive_stu())) {
                        case 0:
                            matchesListPreviousAndDelayed.add(matchobj);
                            break;

                        case 1:
                            matchesListCurrentlyLive.add(matchobj);
                            break;

                        case 2:
                        case 5:
                            matchesListComingAndStooped.add(matchobj);
                            break;

                        case 3:
                            matchesListLive.add(matchobj);
                            break;

                        case 4:
                            matchesListFinishedAndCanceled.add(matchobj);
                            break;
                    }
                } catch (Exception ignored) {
                }
            }
            sortByTime(matchesListPreviousAndDelayed, true);
            sortByTime(matchesListComingAndStooped, false);
            sortByTime(matchesListCurrentlyLive, false);
            sortByTime(matchesListLive, false);
            sortByTime(matchesListFinishedAndCanceled, false);

            groupByImportance(matchesListComingAndStooped, hm);
            groupByImportance(matchesListCurrentlyLive, hm);
            groupByImportance(matchesListPreviousAndDelayed, hm);
            groupByImportance(matchesListLive, hm);
            groupByImportance(matchesListFinishedAndCanceled, hm);


            for (Integer key : hm.keySet()) {
                List<MatchObject> value = hm.get(key);
                if (!value.isEmpty() && value.get(0) != null) {
                    value.get(0).setDisplayDepDetails(true);

                    int importance = 0;
                    try {
                        importance = Integer.parseInt(value.get(0).getLive_imp());
                    } catch (Exception ignored) {
                    }
                    if (importance == 1)
                        value.get(0).setHeader_type(1);

                    else value.get(0).setHeader_type(2);
                }
                viewModel.matchesList.addAll(value);
            }
            updateFooterVisibility();
            // a null item reserves an extra slot in the adapter
            if (viewModel.showFooter && !viewModel.matchesList.isEmpty()) {
                // Example: 7 entries get a null inserted at 4, making 8; 3 entries get a null
                // appended at 3. If index 4 already holds a null, or the last of fewer than 5
                // entries is null, nothing is added.
                if (viewModel.matchesList.size() >= 5 &&
                    viewModel.matchesList.get(4) != null
                )
                    viewModel.matchesList.add(4, null);
                else if (viewModel.matchesList.size() < 5) {
                    if (viewModel.matchesList.get(viewModel.matchesList.size() - 1) != null)
                        viewModel.matchesList.add(viewModel.matchesList.size(), null);
                }
            }
            matchesListPreviousAndDelayed.clear();
            matchesListComingAndStooped.clear();
            matchesListCurrentlyLive.clear();
            matchesListLive.clear();
            matchesListFinishedAndCanceled.clear();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Groups followed matches by dep_id. Within a group, matches keep the status order coming,
     * currently live, previous, live, finished, sorted by time inside each status. Leagues with a
     * saved order come first, by ascending order value; the rest follow in LeagueEntryComparator
     * order. The first match of each group becomes its header with header_type 0. On the date
     * screen, unfollowed leagues are skipped and flagged in hasHiddenLeagues. The result is
     * appended to matchesList and followed by the same null slot as sortByImportance.
     */
    public final void sortByLeague(List<MatchObject> listLive) {
        try {
            List<MatchObject> matchesListPreviousAndDelayed = new ArrayList<MatchObject>();
            List<MatchObject> matchesListCurrentlyLive = new ArrayList<MatchObject>();
            List<MatchObject> matchesListComingAndStooped = new ArrayList<MatchObject>();
            List<MatchObject> matchesListLive = new ArrayList<MatchObject>();
            List<MatchObject> matchesListFinishedAndCanceled = new ArrayList<MatchObject>();
            HashMap<Integer, Integer> mapPositionAndCount = new HashMap<>();
            HashMap<Integer, List<MatchObject>> hashMapCategoriesAndMatches = new HashMap<>();
            // A null map is accepted here, and groupByDependency then treats every league as
            // unordered.
            HashMap<Integer, Integer> leaguesOrder = viewModel.repository.preferences.getLeaguesOrder();

            for (MatchObject matchobj : listLive) {
                if (viewModel.fromType == 4) {
                    LeagueNotFollowingObject leagueNotFollowingObject =
                        new LeagueNotFollowingObject(
                            Integer.parseInt(matchobj.getDep_id()),
                            matchobj.getLive_dep(), matchobj
                            .getLive_dep());

                    if (!viewModel.repository.favoritesStore.isLeagueFollowed(leagueNotFollowingObject)) {
                        viewModel.hasHiddenLeagues = true;
                        continue;
                    }
                }

                matchobj.setDisplayDepDetails(false);
                try {
                    switch (Integer.parseInt(matchobj.getLive_stu())) {
                        case 0:
                            matchesListPreviousAndDelayed.add(matchobj);
                            break;

                        case 1:
                            matchesListCurrentlyLive.add(matchobj);
                            break;

                        case 2:
                        case 5:
                            matchesListComingAndStooped.add(matchobj);
                            break;

                        case 3:
                            matchesListLive.add(matchobj);
                            break;

                        case 4:
                            matchesListFinishedAndCanceled.add(matchobj);
                            break;
                    }
                } catch (Exception ignored) {
                }
            }
            sortByTime(matchesListPreviousAndDelayed, true);
            sortByTime(matchesListComingAndStooped, false);
            sortByTime(matchesListCurrentlyLive, false);
            sortByTime(matchesListLive, false);
            sortByTime(matchesListFinishedAndCanceled, false);

            groupByDependency(matchesListComingAndStooped, mapPositionAndCount, hashMapCategoriesAndMatches,
                leaguesOrder);
            groupByDependency(matchesListCurrentlyLive, mapPositionAndCount, hashMapCategoriesAndMatches, leaguesOrder);
            groupByDependency(matchesListPreviousAndDelayed, mapPositionAndCount, hashMapCategoriesAndMatches, leaguesOrder);
            groupByDependency(matchesListLive, mapPositionAndCount, hashMapCategoriesAndMatches, leaguesOrder);
            groupByDependency(matchesListFinishedAndCanceled, mapPositionAndCount, hashMapCategoriesAndMatches, leaguesOrder);


            // leagues with a stored order come first, sorted by that order
            if (!mapPositionAndCount.isEmpty()) {
                ArrayList<Integer> keys = new ArrayList<>(mapPositionAndCount.keySet());
                Collections.sort(keys);


                // remove takes the ordered leagues out of the map, so the loop below only sees
                // unordered ones. Example: saved orders league 5 → 3 and league 7 → 2 become keys
                // 2 and 3, which lists league 7 before league 5.
                for (Integer key : keys) {
                    List<MatchObject> value =
                        hashMapCategoriesAndMatches.remove(mapPositionAndCount.get(key).intValue());
                    if (!value.isEmpty() && value.get(0) != null) {
                        value.get(0).setDisplayDepDetails(true);
                        value.get(0).setHeader_type(0);
                    }
                    viewModel.matchesList.addAll(value);
                }
            }

            ArrayList<Map.Entry<Integer, List<MatchObject>>> entries =
                new ArrayList<>(hashMapCategoriesAndMatches.entrySet());
            Collections.sort(entries, LeagueEntryComparator.INSTANCE);

            for (Map.Entry<Integer, List<MatchObject>> entry : entries) {
                List<MatchObject> value = entry.getValue();
                if (!value.isEmpty() && value.get(0) != null) {
                    value.get(0).setDisplayDepDetails(true);
                    value.get(0).setHeader_type(0);
                }
                viewModel.matchesList.addAll(value);
            }

            updateFooterVisibility();
            // a null item reserves an extra slot in the adapter
            if (viewModel.showFooter && !viewModel.matchesList.isEmpty()) {
                if (viewModel.matchesList.size() >= 5 &&
                    viewModel.matchesList.get(4) != null
                )
                    viewModel.matchesList.add(4, null);
                else if (viewModel.matchesList.size() < 5) {
                    if (viewModel.matchesList.get(viewModel.matchesList.size() - 1) != null)
                        viewModel.matchesList.add(viewModel.matchesList.size(), null);
                }
            }
            matchesListPreviousAndDelayed.clear();
            matchesListComingAndStooped.clear();
            matchesListCurrentlyLive.clear();
            matchesListLive.clear();
            matchesListFinishedAndCanceled.clear();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds each match to bucket 1 when live_imp parses to 1 and to bucket 0 otherwise, creating a
     * bucket the first time it is used. The remove-then-put keeps the same list under the same
     * key.
     */
    public final void groupByImportance(List<MatchObject> definedMatches,
                                        TreeMap<Integer, List<MatchObject>> hm) {
        List<MatchObject> listData;
        for (MatchObject obj : definedMatches) {
            int importance = 0;

            try {
                importance = Integer.parseInt(obj.getLive_imp());
            } catch (Exception e) {
            }

            if (importance == 1) {
                if (hm.containsKey(1)) {
                    listData = hm.get(1);
                    listData.add(obj);
                    hm.remove(1);
                    hm.put(1, listData);
                } else {
                    listData = new ArrayList<>();
                    listData.add(obj);
                    hm.put(1, listData);
                }
            } else if (hm.containsKey(0)) {
                listData = hm.get(0);
                listData.add(obj);
                hm.remove(0);
                hm.put(0, listData);
            } else {
                listData = new ArrayList<>();
                listData.add(obj);
                hm.put(0, listData);
            }
        }
    }

    /**
     * Adds each match to the list for its dep_id, creating the list the first time. When
     * leaguesOrder knows the league, the match's dep_order is set to that order and
     * mapPositionAndCount records order → dep_id for sortByLeague to sort. A dep_id that is not an
     * int throws out to the catch in sortByLeague.
     */
    public final void groupByDependency(List<MatchObject> definedMatches,
                                        HashMap<Integer, Integer> mapPositionAndCount,
                                        HashMap<Integer, List<MatchObject>> hashMapCategoriesAndMatches,
                                        HashMap<Integer, Integer> leaguesOrder) {
        List<MatchObject> listData;
        int depId;
        int order;
        for (MatchObject obj : definedMatches) {
            depId = Integer.parseInt(obj.getDep_id());
            if (hashMapCategoriesAndMatches.containsKey(depId)) {
                listData = hashMapCategoriesAndMatches.get(depId);


                // keep value depId and keep order
                if (leaguesOrder != null && leaguesOrder.containsKey(depId)) {
                    order = leaguesOrder.get(depId);
                    obj.setDep_order(order + "");
                    mapPositionAndCount.put(order, depId);
                }
                listData.add(obj);


                hashMapCategoriesAndMatches.remove(depId);
                hashMapCategoriesAndMatches.put(depId, listData);
            } else {
                listData = new ArrayList<>();

                // keep value depId and keep order
                if (leaguesOrder != null && leaguesOrder.containsKey(depId)) {
                    order = leaguesOrder.get(depId);
                    obj.setDep_order(order + "");
                    mapPositionAndCount.put(order, depId);
                }
                listData.add(obj);

                hashMapCategoriesAndMatches.put(depId, listData);
            }
        }
    }

    /**
     * shouldReversed takes effect only outside the date screen, so the date screen sorts every
     * group in the same direction. Collections.sort is stable, so matches the comparator ranks
     * equal keep their incoming order.
     */
    public final void sortByTime(List<MatchObject> matchesList, boolean shouldReversed) {
        boolean reversed = shouldReversed && viewModel.fromType != 4;
        Collections.sort(matchesList, new MatchTimeComparator(this, reversed));
    }

    /**
     * On the date screen, once dataLoaded is set, a reload of the date already loaded runs as a
     * paginated reload, keeping the list on screen instead of the shimmer. Before dataLoaded is
     * set, a full reload runs if the list view exists. The news child is refreshed too when news
     * is showing. Other screens reload in paginated mode with an empty date, which only the date
     * fetch would use.
     */
    @Override
    public void refreshMatches() {
        if (viewModel.fromType == 4) {
            if (dataLoaded) {
                try {
                    boolean isDataModifiedDueToAdapter =
                        (viewModel.loadedDate != null && !viewModel.loadedDate.equals("")) &&
                            viewModel.currentDate.equals(viewModel.loadedDate);
                    loadMatches(viewModel.currentDate, isDataModifiedDueToAdapter, false,
                        false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (matchesRecyclerView != null) {
                loadMatches(
                    viewModel.currentDate,
                    false,
                    false, false);
            }
            try {
                if (viewModel.shallShowNews)
                    showNewsInChild();
            } catch (Exception ignored) {
            }

        } else
            loadMatches("", true, false, false);
    }

    /**
     * Rebuilds the list from allMatches, keeping only one kind of status. Type 0 keeps status 0, 1
     * keeps status 1, 2 keeps statuses 2 and 5, and 100 keeps all five; statuses 3 and 4 appear
     * only with 100. Groups follow the fixed order coming, currently live, previous, live,
     * finished, with no null slots or show-more markers. If nothing is left, the earlier list is
     * restored and a no-matches message is shown; otherwise the list is redrawn without scrolling.
     */
    public void filterMatchesByType(byte type, View snackBarAnchor, View anchorDonot, int scrollUpPadding) {
        ArrayList<MatchObject> listDataTemp = new ArrayList<>(viewModel.matchesList);
        viewModel.matchesList.clear();

        List<MatchObject> allFavs = viewModel.allMatches;

        final List<MatchObject> matchesListPreviousAndDelayed = new ArrayList<>();
        final List<MatchObject> matchesListCurrentlyLive = new ArrayList<>();
        final List<MatchObject> matchesListComingAndStooped = new ArrayList<>();
        final List<MatchObject> matchesListLive = new ArrayList<>();
        final List<MatchObject> matchesListFinishedAndCanceled = new ArrayList<>();

        Timber.d("WITHOUTADSBYTE: " + type);

        for (MatchObject obj : allFavs) {
            obj.setDisplayDepDetails(false);
            if (viewModel.fromType == 4) {
                LeagueNotFollowingObject leagueNotFollowingObject =
                    new LeagueNotFollowingObject(
                        Integer.parseInt(obj.getDep_id()),
                        obj.getLive_dep(), obj
                        .getLive_dep());

                // Unfollowed leagues on the date screen are skipped here just as in the sort
                // methods, so a filter never shows a match the normal list hides.
                if (!viewModel.repository.favoritesStore.isLeagueFollowed(leagueNotFollowingObject)) {
                    viewModel.hasHiddenLeagues = true;
                    continue;
                }
            }

            if (viewModel.fromType == 1 || viewModel.fromType == 3)
                obj.setDisplayDepDetails(true);
            // type 100 keeps every status
            try {
                switch (Integer.parseInt(obj.getLive_stu())) {
                    case 0:
                        if (type == 0 || type == 100)
                            matchesListPreviousAndDelayed.add(obj);
                        break;

                    case 1:
                        if (type == 1 || type == 100)
                            matchesListCurrentlyLive.add(obj);
                        break;

                    case 2:
                    case 5:
                        if (type == 2 || type == 100)
                            matchesListComingAndStooped.add(obj);
                        break;

                    case 3:
                        if (type == 100)
                            matchesListLive.add(obj);
                        break;

                    case 4:
                        if (type == 100)
                            matchesListFinishedAndCanceled.add(obj);
                        break;
                }
            } catch (Exception ignored) {
            }
        }
        sortByTime(matchesListPreviousAndDelayed, true);
        sortByTime(matchesListComingAndStooped, false);
        sortByTime(matchesListCurrentlyLive, false);
        sortByTime(matchesListLive, false);
        sortByTime(matchesListFinishedAndCanceled, false);

        if (!matchesListComingAndStooped.isEmpty()) {
            viewModel.matchesList.add(new MatchObject(1));
            viewModel.matchesList.addAll(matchesListComingAndStooped);
        }
        if (!matchesListCurrentlyLive.isEmpty()) {
            // Collections.sort is stable, so ComingMatchComparator's order replaces the time sort
            // and ties keep their time order.
            Collections.sort(matchesListCurrentlyLive, new ComingMatchComparator(this));
            viewModel.matchesList.add(new MatchObject(2));
            viewModel.matchesList.addAll(matchesListCurrentlyLive);
        }
        if (!matchesListPreviousAndDelayed.isEmpty()) {
            viewModel.matchesList.add(new MatchObject(3));
            viewModel.matchesList.addAll(matchesListPreviousAndDelayed);
        }
        if (!matchesListLive.isEmpty()) {
            viewModel.matchesList.add(new MatchObject(4));
            viewModel.matchesList.addAll(matchesListLive);
        }
        if (!matchesListFinishedAndCanceled.isEmpty()) {
            viewModel.matchesList.add(new MatchObject(5));
            viewModel.matchesList.addAll(matchesListFinishedAndCanceled);
        }

        matchesListComingAndStooped.clear();
        matchesListCurrentlyLive.clear();
        matchesListPreviousAndDelayed.clear();
        matchesListLive.clear();
        matchesListFinishedAndCanceled.clear();

        // Header objects are only added together with a non-empty group, so hasMatches is true
        // exactly when at least one match passed the filter.
        final boolean hasMatches = !viewModel.matchesList.isEmpty();
        if (!hasMatches) {
            viewModel.matchesList.addAll(listDataTemp);
            listDataTemp.clear();
        } else {
            showMatchesList(false, false, 0, 0, false);

            try {
                matchesRecyclerView.invalidateItemDecorations();
                matchesRecyclerView.invalidate();
                swipeRefreshLayout.invalidate();
            } catch (Exception ignored) {
            }
        }

        if (getActivity() != null) {
            if (hasMatches) {
                // tooltipHelper receives both anchor views, the list and scrollUpPadding only when
                // the filter produced matches.
                tooltipHelper.shareScrollableView(getActivity(), snackBarAnchor, anchorDonot, true,
                    matchesRecyclerView, 0, 0, true, scrollUpPadding);
            } else {
                AppUtils.showMessage(getContext(), getResources().getString(R.string.no_matches), 1);
            }
        }
    }

    /**
     * Detaches the scroll helper and tries to unregister the language receiver again. If onStop
     * already unregistered it, Context.unregisterReceiver throws IllegalArgumentException and the
     * catch absorbs it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.d("MatchesFragment: onDestroy");
        try {
            scrollHelper.detach();
        } catch (Exception ignored) {
        }
        try {
            requireContext().unregisterReceiver(localizationReceiver);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Timber.d("MatchesFragment: onDetach");
    }

    /**
     * Unregisters the language receiver every time the screen stops. An already unregistered
     * receiver makes the call throw, and that is ignored.
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            requireContext().unregisterReceiver(localizationReceiver);
        } catch (Exception ignored) {
        }
        Timber.d("MatchesFragment: onStop");
    }

    /**
     * Stops the shimmer animation while paused; onResume restarts it only if the shimmer is still
     * visible.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            shimmerContainer.stopShimmer();
        } catch (Exception ignored) {
        }
    }


    /**
     * Reattaches the scroll helper to the existing adapter and resumes the shimmer if it is
     * visible. Any failure, such as views not yet bound, is ignored.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            Timber.d("MatchesFragment: onResume");
            try {
                if (viewModel.matchesAdapter != null) {
                    scrollHelper.attach(viewModel.matchesAdapter);
                }
            } catch (Exception ignored) {
            }
            if (shimmerContainer.getVisibility() == View.VISIBLE)
                shimmerContainer.startShimmer();
        } catch (Exception ignored) {
        }
    }

    /**
     * Refreshes the news child registered under NewsActivity.TAG + "true". If no such child
     * exists, the call on the null result throws a NullPointerException, which refreshMatches
     * catches.
     */
    public final void showNewsInChild() {
        ((NewsActivity) getChildFragmentManager().findFragmentByTag(NewsActivity.TAG + "true")).
            refreshNews(true, true);
    }

    /**
     * Creates the view model on first use with viewModelFactory, scoped to this fragment through
     * ViewModelProvider, and returns the same instance afterwards.
     */
    @Override
    public ViewModel getViewModel() {
        if (viewModel == null) {
            ViewModelProvider viewModelProvider = new ViewModelProvider(this, viewModelFactory);
            viewModel = viewModelProvider.get(MatchesViewModel.class);
        }
        return viewModel;
    }
}
