/*
 * Builds the search landing screen: a list of recent search strings kept in preferences, and three
 * horizontal lists of the most-searched teams, players and leagues loaded from the network.
 * getData shows shimmer placeholders and sends three requests, each writing into a fresh
 * MutableLiveData that is stored on the repository and observed with the view lifecycle owner. The
 * static update methods remove a placeholder and either create that section's adapter on the
 * SearchViewModel or refill the one already there, so adapters outlive a recreated view.
 * onViewCreated must bind the view fields before getData, showContent or the update methods use
 * them, and the view model field stays null until getViewModel runs. loadLastSearches and
 * saveLastSearch share one "___"-separated string format.
 */
package com.garvotro.yallashoot.screens.main.search.searchMost;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.base.BaseFragment;
import com.garvotro.yallashoot.core.glide.GlideRequests;
import com.garvotro.yallashoot.core.helper.NetworkHelper;
import com.garvotro.yallashoot.core.helper.SharedPreferencesHelper;
import com.garvotro.yallashoot.core.model.LeagueRoomObject;
import com.garvotro.yallashoot.core.model.OrderPlayersDetailsObject;
import com.garvotro.yallashoot.core.model.TeamObject;
import com.garvotro.yallashoot.core.viewmodel.SearchViewModel;
import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.screens.main.search.players.PlayersAdapter;
import com.garvotro.yallashoot.utility.SessionManager;
import com.garvotro.yallashoot.utility.eventBus.MessageEventSearchSelectedItem;

import com.garvotro.yallashoot.core.ads.AdsHelper;
import app.sports.client.core.data.MostSearchesDepsCallback;
import app.sports.client.core.data.MostSearchesPlayersCallback;
import app.sports.client.core.data.MostSearchesTeamsCallback;
import app.sports.client.screens.main.search.LastSearchAdapter;
import app.sports.client.screens.main.search.LeaguesAdapter;
import app.sports.client.screens.main.search.SearchRepository;
import app.sports.client.screens.main.search.results.LeaguesObserver;
import app.sports.client.screens.main.search.results.PlayersObserver;
import app.sports.client.screens.main.search.results.TeamsAdapter;
import app.sports.client.screens.main.search.results.TeamsObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

@SuppressLint("ValidFragment")
public class SearchMostFragment extends BaseFragment implements LastSearchAdapter.Listener {

    public static final String TAG = SearchMostFragment.class.getSimpleName();
    /**
     * These views are bound in onViewCreated and stay null until it runs; the shimmer and update
     * code relies on them.
     */
    public RecyclerView lastSearchRecycler, mostSearchRecycler, mostPlayerRecycler, mostLeagueRecycler;
    public TextView lastSearchEmptyText;
    public LinearLayout firstDisplayLayout;
    public ConstraintLayout lastSearchTitle, mostPlayerSearchTitle, mostLeagueSearchTitle, appFontTitle;

    public ShimmerFrameLayout shimmerContainer, shimmerPlayerContainer, shimmerLeagueContainer;
    /**
     * Created lazily by getViewModel and read directly everywhere else; it holds the adapters and
     * lastSearchList so they survive the view being recreated.
     */
    public SearchViewModel viewModel;
    /**
     * Handed to every adapter this fragment creates.
     */
    @Inject
    public SessionManager resourceProvider;
    /** Inserts the ad slots into the last searches. */
    @Inject
    public AdsHelper userProfile;
    /** The page type in the team rows' transition names (SearchResultsFragment has 1). */
    public int pageType;

    /**
     * Static, so it works on whichever fragment instance is passed in. A null list or a detached
     * fragment returns early and leaves the placeholder running.
     */
    public static void updateTeamsList(SearchMostFragment fragment, List<TeamObject> teamObjects) {

        if (teamObjects == null || fragment.getActivity() == null) {
            return;
        }
        // On a second call the shimmer is already detached, so getParent is null and removeView
        // throws; the catch lets the list update go on.
        try {
            fragment.shimmerContainer.stopShimmer();
            fragment.shimmerContainer.setVisibility(View.GONE);
            ((ViewManager) fragment.shimmerContainer.getParent()).removeView(fragment.shimmerContainer);
        } catch (Exception ignore) {
        }
        // The adapter lives on the view model: the first result creates it, later results refill
        // it in place.
        if (fragment.viewModel.searchMostTeamsAdapter == null) {
            FirebaseCrashlytics.getInstance().setCustomKey("searchMostTeamsAdapterFrom", "1");
            Timber.d("viewModel.searchMostTeamsAdapter1");
            fragment.viewModel.searchMostTeamsAdapter =
                    new TeamsAdapter(teamObjects, fragment.getActivity(), true, fragment.getParentFragmentManager(), (GlideRequests) Glide.with(fragment), fragment.resourceProvider, fragment.pageType);
            fragment.mostSearchRecycler.setAdapter(fragment.viewModel.searchMostTeamsAdapter);
        } else {
            Timber.d("viewModel.searchMostTeamsAdapter2");
            // Glide.with(fragment) ties image loads to this fragment's lifecycle, and a kept
            // adapter may still hold the request manager of an earlier fragment instance.
            fragment.viewModel.searchMostTeamsAdapter.glideRequests = (GlideRequests) Glide.with(fragment);
            fragment.viewModel.searchMostTeamsAdapter.items = teamObjects;
            fragment.viewModel.searchMostTeamsAdapter.notifyDataSetChanged();
            // After the view is recreated the recycler is new while the adapter is not, so it is
            // attached again; the identity check avoids resetting an already attached adapter.
            if (fragment.mostSearchRecycler.getAdapter() != fragment.viewModel.searchMostTeamsAdapter) {
                fragment.mostSearchRecycler.setAdapter(fragment.viewModel.searchMostTeamsAdapter);
            }
        }
        Timber.d("VISSSSSSSSSSSSS3: " + teamObjects.size());
        // Fades the list to full opacity over 300 ms once it is shown.
        fragment.mostSearchRecycler.setVisibility(View.VISIBLE);
        fragment.mostSearchRecycler.animate().alpha(1f).setDuration(300L);
    }

    /**
     * Same flow as updateTeamsList for the players section, building its adapter from the context
     * rather than the activity.
     */
    public static void updatePlayersList(SearchMostFragment fragment,
                                         List<OrderPlayersDetailsObject> players) {

        if (players == null || fragment.getActivity() == null) {
            return;
        }
        try {
            fragment.shimmerPlayerContainer.stopShimmer();
            fragment.shimmerPlayerContainer.setVisibility(View.GONE);
            ((ViewManager) fragment.shimmerPlayerContainer.getParent()).removeView(fragment.shimmerPlayerContainer);
        } catch (Exception ignore) {
        }
        // First result creates the players adapter on the view model; later ones swap its items
        // and notify.
        if (fragment.viewModel.searchMostPlayersAdapter == null) {
            fragment.viewModel.searchMostPlayersAdapter = new PlayersAdapter(fragment.getContext(), players, true, fragment.getParentFragmentManager(), (GlideRequests) Glide.with(fragment), fragment.resourceProvider);
            fragment.mostPlayerRecycler.setAdapter(fragment.viewModel.searchMostPlayersAdapter);
        } else {
            fragment.viewModel.searchMostPlayersAdapter.glideRequests = (GlideRequests) Glide.with(fragment);
            fragment.viewModel.searchMostPlayersAdapter.items = players;
            fragment.viewModel.searchMostPlayersAdapter.notifyDataSetChanged();
            if (fragment.mostPlayerRecycler.getAdapter() != fragment.viewModel.searchMostPlayersAdapter) {
                fragment.mostPlayerRecycler.setAdapter(fragment.viewModel.searchMostPlayersAdapter);
            }
        }
        Timber.d("VISSSSSSSSSSSSS3: ");
        fragment.mostPlayerRecycler.animate().alpha(1f).setDuration(300L);
        fragment.mostPlayerRecycler.setVisibility(View.VISIBLE);
    }

    /**
     * Same flow for the leagues section; this adapter also receives the view model.
     */
    public static void updateLeaguesList(SearchMostFragment fragment, List<LeagueRoomObject> leagues) {
        if (leagues == null || fragment.getActivity() == null) {
            return;
        }
        try {
            fragment.shimmerLeagueContainer.stopShimmer();
            fragment.shimmerLeagueContainer.setVisibility(View.GONE);
            ((ViewManager) fragment.shimmerLeagueContainer.getParent())
                    .removeView(fragment.shimmerLeagueContainer);
        } catch (Exception ignore) {
        }
        if (fragment.viewModel.searchMostLeaguesAdapter == null) {
            fragment.viewModel.searchMostLeaguesAdapter = new LeaguesAdapter(fragment.getActivity(), leagues, true, fragment.viewModel, (GlideRequests) Glide.with(fragment), fragment.resourceProvider);
            fragment.mostLeagueRecycler.setAdapter(fragment.viewModel.searchMostLeaguesAdapter);
        } else {
            fragment.viewModel.searchMostLeaguesAdapter.glideRequests = (GlideRequests) Glide.with(fragment);
            fragment.viewModel.searchMostLeaguesAdapter.items = leagues;
            fragment.viewModel.searchMostLeaguesAdapter.notifyDataSetChanged();
            if (fragment.mostLeagueRecycler.getAdapter() != fragment.viewModel.searchMostLeaguesAdapter) {
                fragment.mostLeagueRecycler.setAdapter(fragment.viewModel.searchMostLeaguesAdapter);
            }
        }
        fragment.mostLeagueRecycler.animate().alpha(1f).setDuration(300L);
        fragment.mostLeagueRecycler.setVisibility(View.VISIBLE);
    }

    /**
     * True while the inherited dataLoaded flag is false.
     */
    public boolean shouldHandleBack() {
        return !dataLoaded;
    }

    /**
     * Starts all three most-searched requests at once; each section fills in on its own as its
     * response arrives.
     */
    @Override
    public void getData() {
        // Once an update method has detached a placeholder, showing and starting it here only
        // affects the detached view, so a repeat call shows no shimmer.
        try {
            shimmerContainer.setVisibility(View.VISIBLE);
            shimmerLeagueContainer.setVisibility(View.VISIBLE);
            shimmerPlayerContainer.setVisibility(View.VISIBLE);
            shimmerContainer.startShimmer();
            shimmerLeagueContainer.startShimmer();
            shimmerPlayerContainer.startShimmer();
        } catch (Exception ignore) {
        }
        // getViewLifecycleOwner throws if the view does not exist, so this must run between
        // onViewCreated and onDestroyView.
        LifecycleOwner owner = getViewLifecycleOwner();
        SearchRepository repository = viewModel.searchRepository;
        NetworkHelper dataSource = repository.dataSource;

        // A new LiveData per call replaces the repository's previous one, so results of an earlier
        // request go to a LiveData nobody observes any more.
        MutableLiveData<List<TeamObject>> teamsData = new MutableLiveData<>();
        repository.mostSearchesTeams = teamsData;
        Timber.d(NetworkHelper.TAG + "getMostSearchesTeams");
        // The callback receives this same LiveData, which is the one observed below.
        dataSource.apiClient.getService().getMostSearchesTeams(dataSource.accountHelper.getUserToken(), 1, "teams")
                .enqueue(new MostSearchesTeamsCallback(dataSource, teamsData));
        repository.mostSearchesTeams.removeObservers(owner);
        LiveData<List<TeamObject>> teams = repository.mostSearchesTeams;
        // The observer gets both this fragment and the LiveData it watches.
        teams.observe(getViewLifecycleOwner(), new TeamsObserver(this, teams));

        MutableLiveData<List<OrderPlayersDetailsObject>> playersData = new MutableLiveData<>();
        repository.mostSearchesPlayers = playersData;
        Timber.d(NetworkHelper.TAG + "getMostSearchesPlayers");
        // Players request, built the same way but with one more trailing argument.
        dataSource.apiClient.getService().getMostSearchesPlayers(dataSource.accountHelper.getUserToken(), 1, "players", 1)
                .enqueue(new MostSearchesPlayersCallback(dataSource, playersData));
        repository.mostSearchesPlayers.removeObservers(owner);
        LiveData<List<OrderPlayersDetailsObject>> players = repository.mostSearchesPlayers;
        players.observe(getViewLifecycleOwner(), new PlayersObserver(this, players));

        MutableLiveData<List<LeagueRoomObject>> depsData = new MutableLiveData<>();
        repository.mostSearchesDeps = depsData;
        Timber.d(NetworkHelper.TAG + "getMostSearchesDeps");
        // Leagues request, stored as mostSearchesDeps on the repository.
        dataSource.apiClient.getService().getMostSearchesDeps(dataSource.accountHelper.getUserToken(), 1, "deps")
                .enqueue(new MostSearchesDepsCallback(dataSource, depsData));
        repository.mostSearchesDeps.removeObservers(owner);
        LiveData<List<LeagueRoomObject>> deps = repository.mostSearchesDeps;
        deps.observe(getViewLifecycleOwner(), new LeaguesObserver(this, deps));
    }

    /**
     * Only switches to the empty state; showing the list again is left to loadLastSearches.
     */
    public void updateLastSearchVisibility() {
        if (viewModel.lastSearchList.isEmpty()) {
            lastSearchEmptyText.setVisibility(View.VISIBLE);
            lastSearchRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds lastSearchList from the stored string, newest first, and shows it or the empty
     * text. Example: stored "___b___a" splits to "", "b", "a"; the empty part is dropped, giving
     * b, a, which reversal turns into a, b.
     */
    public final void loadLastSearches() {
        if (getActivity() == null) {
            return;
        }

        // The adapter may still reference this old list object, so clearing it empties the
        // adapter's items until the new list is assigned to it below.
        viewModel.lastSearchList.clear();
        // stored entries are separated by "___"
        ArrayList<String> list = new ArrayList<>();
        for (String name : viewModel.searchRepository.preferences.getLastSearch().split("___")) {
            // Drops the empty first piece made by the leading "___" that saveLastSearch writes,
            // plus any literal "null" entries.
            if (name != null && !name.equals("") && !name.equals("null")) {
                list.add(name);
            }
        }
        viewModel.lastSearchList = list;
        if (viewModel.lastSearchList.isEmpty()) {
            updateLastSearchVisibility();
        } else {
            // saveLastSearch writes the list in reverse, so reversing here restores the original
            // order.
            Collections.reverse(viewModel.lastSearchList);
            // The list and the number 5 go to userProfile.limitList before the adapter sees them.
            userProfile.limitList(viewModel.lastSearchList, 5);

            if (getActivity() != null) {
                if (viewModel.lastSearchAdapter == null) {
                    // The adapter gets the view lifecycle owner, the ads helper, the list and this
                    // fragment as its Listener.
                    viewModel.lastSearchAdapter =
                            new LastSearchAdapter(getActivity(), getViewLifecycleOwner(), true, userProfile, viewModel.lastSearchList, this);
                    lastSearchRecycler.setAdapter(viewModel.lastSearchAdapter);
                } else {
                    viewModel.lastSearchAdapter.items = viewModel.lastSearchList;
                    viewModel.lastSearchAdapter.notifyDataSetChanged();
                    if (lastSearchRecycler.getAdapter() != viewModel.lastSearchAdapter) {
                        lastSearchRecycler.setAdapter(viewModel.lastSearchAdapter);
                    }
                }
                lastSearchRecycler.animate().alpha(1f).setDuration(300L);
            }
            // The non-empty branch is the only place the empty text is hidden and the list shown
            // again.
            lastSearchEmptyText.setVisibility(View.GONE);
            lastSearchRecycler.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the inherited no-internet layout and shows every section, then reloads recent
     * searches. One try covers it all, so any exception skips the remaining steps without a
     * message.
     */
    public void showContent() {
        if (getActivity() == null) {
            return;
        }
        Timber.d("VISSSSSSSSSSSSS1: ");
        try {
            noInternetLayout.setVisibility(View.GONE);
            firstDisplayLayout.setVisibility(View.VISIBLE);
            lastSearchTitle.setVisibility(View.VISIBLE);
            // Shown here even when there are no recent searches; loadLastSearches then hides it
            // again through updateLastSearchVisibility.
            lastSearchRecycler.setVisibility(View.VISIBLE);
            mostSearchRecycler.setVisibility(View.VISIBLE);
            mostPlayerRecycler.setVisibility(View.VISIBLE);
            mostLeagueRecycler.setVisibility(View.VISIBLE);
            appFontTitle.setVisibility(View.VISIBLE);
            mostPlayerSearchTitle.setVisibility(View.VISIBLE);
            mostLeagueSearchTitle.setVisibility(View.VISIBLE);
            loadLastSearches();
        } catch (Exception ignore) {
        }
    }

    /**
     * Stores lastSearchList in reverse order, joined by "___", behind a leading "___", so
     * loadLastSearches recovers the original order. Example: a, b is written as "___b___a".
     */
    public void saveLastSearch() {
        StringBuilder s = new StringBuilder();
        // A list holding a single null is treated as empty, so only "___" is stored and it loads
        // back as no entries.
        if (viewModel.lastSearchList.size() == 1 && viewModel.lastSearchList.get(0) == null) {
            viewModel.lastSearchList.clear();
        }
        // Null entries are skipped, but the separator depends only on the index, so a null at
        // index 0 leaves a trailing "___". Java's split drops trailing empty strings when reading,
        // so it does no harm.
        for (int i = viewModel.lastSearchList.size() - 1; i >= 0; i--) {
            String name = viewModel.lastSearchList.get(i);
            if (name != null) {
                s.append(name);
                if (i != 0) {
                    s.append("___");
                }
            }
        }
        SharedPreferencesHelper preferences = viewModel.searchRepository.preferences;
        preferences.editor.putString("lastSearch", "___" + s.toString());
        // Writes the preferences before the visibility update below runs.
        preferences.editor.commit();
        try {
            // Only moves to the empty state when the list has nothing in it.
            updateLastSearchVisibility();
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.d("SearchMostFragment: onCreateView");
        Timber.d("SearchMostFragment: onCreateView2");
        // Inflated with attachToRoot false because the fragment manager attaches the view itself.
        return inflater.inflate(R.layout.fragment_search_most, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            shimmerContainer.stopShimmer();
            shimmerPlayerContainer.stopShimmer();
            shimmerLeagueContainer.stopShimmer();
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onResume() {
        // Restarts the animations; placeholders already detached by an update method are not on
        // screen, so this has no visible effect for them.
        super.onResume();
        try {
            shimmerContainer.startShimmer();
            shimmerPlayerContainer.startShimmer();
            shimmerLeagueContainer.startShimmer();
        } catch (Exception ignore) {
        }

        try {
            // Posts an empty-string MessageEventSearchSelectedItem on the default EventBus each
            // time the fragment resumes.
            EventBus.getDefault().post(new MessageEventSearchSelectedItem(""));
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("SearchMostFragment: onViewCreated");
        // Nothing is bound when there is no activity, so the view fields stay null in that case.
        if (getActivity() == null) {
            return;
        }
        firstDisplayLayout = view.findViewById(R.id.linear_first_dispaly);
        mostSearchRecycler = view.findViewById(R.id.recycle_most_search);
        mostPlayerRecycler = view.findViewById(R.id.recycle_most_player_search);
        mostLeagueRecycler = view.findViewById(R.id.recycle_most_league_search);
        lastSearchTitle = view.findViewById(R.id.title_last_search);
        lastSearchRecycler = view.findViewById(R.id.recycle_last_search);
        appFontTitle = view.findViewById(R.id.title_app_font);
        mostPlayerSearchTitle = view.findViewById(R.id.title_most_player_search);
        mostLeagueSearchTitle = view.findViewById(R.id.title_most_league_search);
        lastSearchEmptyText = view.findViewById(R.id.txv_last_search_no_data);
        shimmerContainer = view.findViewById(R.id.shimmer_view_container);
        shimmerPlayerContainer = view.findViewById(R.id.shimmer_view_player_container);
        shimmerLeagueContainer = view.findViewById(R.id.shimmer_view_league_container);
        noInternetLayout = view.findViewById(R.id.no_internet);

        // The host activity is cast to MainActivity, so hosting this fragment in any other
        // activity throws a ClassCastException.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).setupShimmerLayout(shimmerContainer);
            ((MainActivity) getActivity()).setupShimmerLayout(shimmerPlayerContainer);
            ((MainActivity) getActivity()).setupShimmerLayout(shimmerLeagueContainer);
        }

        // Each recycler gets its own layout manager, since one manager cannot serve two
        // RecyclerViews. Recent searches run vertically and the three most-searched lists
        // horizontally.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        lastSearchRecycler.setLayoutManager(linearLayoutManager);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        mostSearchRecycler.setLayoutManager(linearLayoutManager2);
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        mostPlayerRecycler.setLayoutManager(linearLayoutManager3);
        LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        mostLeagueRecycler.setLayoutManager(linearLayoutManager4);
        // Nested scrolling is turned off on the recent-search list, both directly and through
        // ViewCompat.
        lastSearchRecycler.setNestedScrollingEnabled(false);
        ViewCompat.setNestedScrollingEnabled(lastSearchRecycler, false);
        lastSearchRecycler.setHasFixedSize(true);
        // Keeps up to 20 off-screen item views cached for the recent-search list.
        lastSearchRecycler.setItemViewCacheSize(20);
        lastSearchRecycler.setDrawingCacheEnabled(true);
        lastSearchRecycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
    }

    @Override
    public ViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this, viewModelFactory).get(SearchViewModel.class);
        }
        return viewModel;
    }
}
