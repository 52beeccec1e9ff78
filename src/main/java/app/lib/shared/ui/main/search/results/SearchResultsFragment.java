/*
 * Each keyword is stored before anything else, so a keyword handed over before the view exists is
 * searched later from onViewCreated. search fills the teams and leagues lists at once from the
 * repository and starts a players request whose LiveData is watched on the view's lifecycle. When
 * that request answers, showPlayers fills the third list. Each adapter is built the first time its
 * list is filled in a view, and after that it is only given new items. The no-results text waits
 * for the players answer.
 */
package app.lib.shared.ui.main.search.results;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.base.BaseFragment;
import com.garvotro.yallashoot.core.glide.GlideRequests;
import com.garvotro.yallashoot.core.model.LeagueRoomObject;
import com.garvotro.yallashoot.core.model.OrderPlayersDetailsObject;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.model.TeamObject;
import com.garvotro.yallashoot.core.network.Resource;
import com.garvotro.yallashoot.core.viewmodel.SearchViewModel;
import com.garvotro.yallashoot.screens.main.search.players.PlayersAdapter;

import java.util.ArrayList;
import java.util.List;

import app.sports.client.screens.main.search.LeaguesAdapter;
import app.sports.client.screens.main.search.results.TeamsAdapter;

/**
 * Search results as the user types: the teams and leagues of the local store and the players on
 * the server whose names hold the keyword, each kind in a list of its own. SearchActivity places
 * it over the most-searched page and hands it each keyword ({@link #search}); a tap on a team or
 * player opens its details there, a league opens its profile.
 */
public class SearchResultsFragment extends BaseFragment {

    /**
     * Tag handed to handleResource with each players answer.
     */
    public static final String TAG = SearchResultsFragment.class.getSimpleName();
    /** The page type in the team rows' transition names (the most-searched page has 0). */
    public static final int PAGE_TYPE = 1;

    /**
     * search reads viewModel.searchRepository, so viewModel must be set through getViewModel
     * before any search runs.
     */
    public SearchViewModel viewModel;
    /** The keyword shown; searched when the view is there. */
    public String keyword = "";

    public RecyclerView teamsRecycler, playersRecycler, leaguesRecycler;
    public View teamsTitle, playersTitle, leaguesTitle;
    public TextView noResultsText;

    public TeamsAdapter teamsAdapter;
    public PlayersAdapter playersAdapter;
    public LeaguesAdapter leaguesAdapter;
    /**
     * The players request of the last keyword searched, kept so that its observers can be removed
     * when a newer keyword is searched.
     */
    private LiveData<Resource<ResultModelBase<List<OrderPlayersDetailsObject>>>> playersLiveData;
    /**
     * False from each new search until its players answer comes. It keeps "no results" hidden
     * while the players list may still fill.
     */
    private boolean playersLoaded;

    @Override
    public ViewModel getViewModel() {
        // Created on the first call only and then reused; the provider scoped to this fragment
        // gives back the same instance when the view is made again.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this, viewModelFactory).get(SearchViewModel.class);
        }
        return viewModel;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_results, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        teamsTitle = view.findViewById(R.id.title_results_teams);
        playersTitle = view.findViewById(R.id.title_results_players);
        leaguesTitle = view.findViewById(R.id.title_results_leagues);
        teamsRecycler = view.findViewById(R.id.recycle_results_teams);
        playersRecycler = view.findViewById(R.id.recycle_results_players);
        leaguesRecycler = view.findViewById(R.id.recycle_results_leagues);
        noResultsText = view.findViewById(R.id.txv_results_no_data);
        noInternetLayout = view.findViewById(R.id.no_internet);
        // All three lists scroll sideways.
        for (RecyclerView recycler : new RecyclerView[]{teamsRecycler, playersRecycler, leaguesRecycler}) {
            recycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        }
        // A view made again shows the keyword it had.
        teamsAdapter = null;
        playersAdapter = null;
        leaguesAdapter = null;
        // An empty keyword means nothing has been searched yet, so the lists are left unfilled.
        if (!keyword.isEmpty()) {
            search(keyword);
        }
    }

    /** Shows what keyword finds: teams and leagues at once, players when the server answered. */
    public void search(String keyword) {
        this.keyword = keyword;
        // Before the view exists only the keyword is kept. Example: the keyword "ar" arrives
        // before the view is made; onViewCreated then finds keyword "ar" and calls search("ar").
        if (getView() == null || getActivity() == null) {
            return;
        }
        GlideRequests glideRequests = (GlideRequests) Glide.with(this);
        List<TeamObject> teams = viewModel.searchRepository.searchTeams(keyword);
        // The first search in a view builds the adapter and attaches it. Later searches swap the
        // items and redraw the whole list.
        if (teamsAdapter == null) {
            teamsAdapter = new TeamsAdapter(teams, getActivity(), true, getParentFragmentManager(),
                    glideRequests, sessionManager, PAGE_TYPE);
            teamsRecycler.setAdapter(teamsAdapter);
        } else {
            teamsAdapter.items = teams;
            teamsAdapter.notifyDataSetChanged();
        }
        List<LeagueRoomObject> leagues = viewModel.searchRepository.searchLeagues(keyword);
        if (leaguesAdapter == null) {
            leaguesAdapter = new LeaguesAdapter(getActivity(), leagues, true, viewModel, glideRequests, sessionManager);
            leaguesRecycler.setAdapter(leaguesAdapter);
        } else {
            leaguesAdapter.items = leagues;
            leaguesAdapter.notifyDataSetChanged();
        }
        // A list with no matches hides both its title and its list, and updateNoResults reads
        // these visibilities.
        show(teamsTitle, teamsRecycler, !teams.isEmpty());
        show(leaguesTitle, leaguesRecycler, !leagues.isEmpty());

        // The answer for an earlier keyword is not shown any more.
        if (playersLiveData != null) {
            playersLiveData.removeObservers(getViewLifecycleOwner());
        }
        playersLoaded = false;
        playersLiveData = viewModel.searchRepository.searchPlayers(keyword);
        // Observed on the view's lifecycle, so the answer is delivered only while the view is
        // started, and the observer goes when the view is destroyed.
        playersLiveData.observe(getViewLifecycleOwner(), this::showPlayers);
        // Called here too, so a "no results" left from the previous keyword is hidden while
        // players load, because playersLoaded is now false.
        updateNoResults();
    }

    private void showPlayers(Resource<ResultModelBase<List<OrderPlayersDetailsObject>>> resource) {
        List<OrderPlayersDetailsObject> players = null;
        // Anything but a Success leaves players null, which is then shown as an empty list.
        // handleResource is given every resource.
        if (resource instanceof Resource.Success) {
            players = ((Resource.Success<ResultModelBase<List<OrderPlayersDetailsObject>>>) resource).data.getItems();
        }
        handleResource(resource, false, null, TAG);
        if (players == null) {
            players = new ArrayList<>();
        }
        if (playersAdapter == null) {
            playersAdapter = new PlayersAdapter(getContext(), players, true, getParentFragmentManager(),
                    (GlideRequests) Glide.with(this), sessionManager);
            playersRecycler.setAdapter(playersAdapter);
        } else {
            playersAdapter.items = players;
            playersAdapter.notifyDataSetChanged();
        }
        show(playersTitle, playersRecycler, !players.isEmpty());
        // Set after the players list's visibility, so updateNoResults sees the final state.
        playersLoaded = true;
        updateNoResults();
    }

    /** "No results" once the players came and no list has any. */
    private void updateNoResults() {
        // Example: the keyword "zz" has no team or league match and gets an empty players answer.
        // All three lists are GONE and playersLoaded is true, so the text shows; before the answer
        // comes it stays hidden.
        boolean none = playersLoaded && teamsRecycler.getVisibility() != View.VISIBLE
                && leaguesRecycler.getVisibility() != View.VISIBLE
                && playersRecycler.getVisibility() != View.VISIBLE;
        noResultsText.setVisibility(none ? View.VISIBLE : View.GONE);
    }

    /**
     * Title and list always share one visibility.
     */
    private static void show(View title, RecyclerView list, boolean shown) {
        title.setVisibility(shown ? View.VISIBLE : View.GONE);
        list.setVisibility(shown ? View.VISIBLE : View.GONE);
    }
}
