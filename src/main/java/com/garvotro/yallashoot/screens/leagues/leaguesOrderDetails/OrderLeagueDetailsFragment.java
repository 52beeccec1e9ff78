/*
 * Shows standings for one league, with either a fixed header or a spinner for choosing among
 * several leagues. newInstance reuses the fragment found under TAG and replaces its arguments.
 * onViewCreated copies those arguments into LeagueDetailsViewModel and restores a league list that
 * setLeagues cached in the arguments as JSON. setLeagues shows a single league's name and logo, or
 * builds a spinner that preselects the default league. fetchStandings puts the chosen league id
 * into the view model and loads its standings into a fresh LiveData watched by
 * DepStandingsObserver. The root view is kept across view recreation, so views are looked up only
 * when isFirstCreate is true.
 */
package com.garvotro.yallashoot.screens.leagues.leaguesOrderDetails;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.model.LeagueRoomObject;
import com.garvotro.yallashoot.screens.main.MainActivity;

import com.garvotro.yallashoot.core.base.BaseFragment;
import com.garvotro.yallashoot.core.glide.GlideRequests;
import app.football.client.core.viewmodel.LeagueDetailsViewModel;
import app.football.client.screens.leagues.orderdetails.DepStandingsObserver;
import app.football.client.screens.leagues.orderdetails.LeagueListTypeToken;
import app.football.client.screens.leagues.orderdetails.SpinnerItemSelectedListener;
import app.football.client.screens.leagues.orderdetails.LeagueDetailsRepository;
import app.football.client.screens.leagues.orderdetails.SwipeRefreshListener;
import com.garvotro.yallashoot.screens.common.widgets.spinner.LeagueSpinnerAdapter;
import com.garvotro.yallashoot.utility.AppMethods;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

@SuppressLint("ValidFragment")
public class OrderLeagueDetailsFragment extends BaseFragment {
    public static final String TAG = OrderLeagueDetailsFragment.class.getSimpleName();
    public View spinnerView;
    public ImageView spinnerImage;
    public TextView spinnerText;
    public LeagueDetailsViewModel viewModel;
    public AppMethods appMethods;
    public View rootView;
    public RecyclerView recyclerView;
    public ShimmerFrameLayout shimmerView;
    public SwipeRefreshLayout swipeLayout;
    public FrameLayout spinnerFrame;
    public Spinner spinner;
    public LinearLayout spinnerLayout;
    /**
     * True when onCreateView inflated a new root, and false when it reused the cached one.
     */
    public boolean isFirstCreate = true;
    /**
     * Counts spinner setups where the default league was not in the list. It is reset to 0 when
     * the league is found and refreshDeps is false.
     */
    public int pendingSelections = 0;
    /** Set once onViewCreated has bound the views. */
    public boolean isViewCreated;

    /**
     * Returns the fragment already registered under TAG if there is one, otherwise a new one, and
     * sets the new arguments on it. If setArguments throws, which happens once the fragment's
     * state is saved, the old arguments stay in place.
     */
    public static OrderLeagueDetailsFragment newInstance(FragmentManager fragmentManager, String depID, boolean showList, int team1, int team2, boolean fromMatchProfile, boolean displayDipsList) {
        OrderLeagueDetailsFragment orderLeagueDetailsFragment;
        Bundle bundle = new Bundle();
        bundle.putString("extra_dep_id", depID);
        bundle.putBoolean("extra_from_order_activity", showList);
        bundle.putInt("team1", team1);
        bundle.putInt("team2", team2);
        bundle.putBoolean("extra_from_match_profile", fromMatchProfile);
        bundle.putBoolean("extra_display_dips_list", displayDipsList);
        orderLeagueDetailsFragment = (OrderLeagueDetailsFragment) fragmentManager.findFragmentByTag(TAG);
        if (orderLeagueDetailsFragment == null) {
            Timber.d("FragmentLeagueIsNotExist");
            orderLeagueDetailsFragment = new OrderLeagueDetailsFragment();
        }
        try {
            orderLeagueDetailsFragment.setArguments(bundle);
        } catch (Exception ignored) {
        }

        return orderLeagueDetailsFragment;
    }

    /**
     * Evaluates as !dataLoaded || (!isLoading && showList), since && binds tighter than ||.
     */
    @Override
    public boolean shouldLoadData() {
        // The first show loads; later ones reload only when the standings list is shown.
        return !dataLoaded || !isLoading && viewModel.showList;
    }

    @Override
    public void getData() {
        // dataFound stays false when standings are empty or null, because the null case throws and
        // the catch ignores it. The shimmer is then shown while loading.
        boolean dataFound = false;
        try {
            if (!viewModel.standings.isEmpty()) dataFound = true;
        } catch (Exception ignore) {
        }
        fetchStandings(dataFound, viewModel.depId);
    }

    public void fetchStandings(boolean gotData, String depId) {
        Timber.d("GetData: " + gotData);
        // Does nothing before onViewCreated has bound recyclerView or after the fragment is
        // detached.
        if (getContext() != null && recyclerView != null) {
            // A null or empty id falls back to the default. For example, fetchStandings(false, "")
            // loads standings for defaultDepId.
            if (depId != null && !depId.equals(""))
                viewModel.depId = depId;
            else viewModel.depId = viewModel.defaultDepId;
            // The running fade is cancelled and alpha set to 0, so an earlier fade-in cannot
            // reveal the old list over the shimmer.
            if (!gotData) {
                try {
                    recyclerView.animate().cancel();
                    recyclerView.setAnimation(null);
                    recyclerView.setAlpha(0);
                    shimmerView.setVisibility(View.VISIBLE);
                    shimmerView.startShimmer();
                    recyclerView.setVisibility(View.GONE);
                } catch (Exception ignore) {
                }
            }
            String currentDepId = viewModel.depId;
            LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
            LeagueDetailsRepository repository = viewModel.repository;
            // A new MutableLiveData for each load replaces the repository's previous one, and
            // loadDepStandings fills it for currentDepId.
            MutableLiveData liveData = repository.standingsLiveData = new MutableLiveData();
            repository.networkHelper.loadDepStandings(liveData, currentDepId);
            repository.standingsLiveData.removeObservers(lifecycleOwner);
            LiveData depStandings = repository.standingsLiveData;
            // The observer receives this fragment and the LiveData it watches, and stops with the
            // view lifecycle.
            depStandings.observe(getViewLifecycleOwner(), new DepStandingsObserver(this, depStandings));
        }
    }

    /**
     * The shimmer is removed when the league list is hidden or holds exactly one league. With
     * several leagues it stays in place. A second removal throws on the null parent, and that is
     * ignored.
     */
    public final void hideShimmer() {
        try {
            if (!viewModel.showDipsList || (viewModel.leagues != null && viewModel.leagues.size() == 1))
                ((ViewManager) shimmerView.getParent()).removeView(shimmerView);
        } catch (Exception ingore) {
        }
    }

    /**
     * Loads the first league's logo into the header, with a placeholder while loading and another
     * image on error. leagues must not be empty.
     */
    public final void loadLogo() {
        ((GlideRequests) Glide.with(this))
                .load(viewModel.leagues.get(0).getDep_logo())
                .skipMemoryCache(false).centerCrop().dontAnimate()
                .apply(((RequestOptions) new RequestOptions().placeholder(R.drawable.ic_placeholder)).error(R.drawable.placeholder_team))
                .into(spinnerImage);
    }

    /**
     * A null or empty list hides the spinner frame and returns without changing the view model.
     */
    public void setLeagues(List<LeagueRoomObject> leagues, boolean refreshDeps) {
        try {
            if (leagues == null || leagues.isEmpty()) {
                if (spinnerFrame != null) spinnerFrame.setVisibility(View.GONE);
                return;
            } else if (spinnerFrame != null) spinnerFrame.setVisibility(View.VISIBLE);
            // The list is saved as JSON in the arguments only once, and onViewCreated reads it
            // back. Later calls never overwrite the first saved list.
            if (getArguments() != null && !getArguments().containsKey("extra_league_list")) {
                String leaguesStr = new Gson().toJson(leagues, new TypeToken<List<LeagueRoomObject>>() {
                }.getType());
                getArguments().putString("extra_league_list", leaguesStr);
            }
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                if (!leagues.isEmpty()) {
                    // The cast needs an ArrayList. Any other List type throws, and the outer catch
                    // prints the error and skips the rest.
                    viewModel.leagues = (ArrayList<LeagueRoomObject>) leagues;
                    // With one league, a static header replaces the spinner.
                    if (viewModel.leagues.size() == 1) {
                        spinnerLayout.setVisibility(View.VISIBLE);
                        spinner.setVisibility(View.GONE);
                        if (sessionManager.isArabic())
                            spinnerText.setText(viewModel.leagues.get(0).getDep_name());
                        else spinnerText.setText(viewModel.leagues.get(0).getDep_name_en());
                        loadLogo();
                        // Refetches only if refreshDeps is set and the current league is not the
                        // default. For example, with default "5", current "7" and the only league
                        // having id 9, it calls fetchStandings(false, "9"), which sets depId to
                        // "9".
                        if (refreshDeps && !viewModel.depId.equals(viewModel.defaultDepId))
                            fetchStandings(false, viewModel.leagues.get(0).getDep_id() + "");
                    } else {
                        spinnerLayout.setVisibility(View.GONE);
                        spinner.setVisibility(View.VISIBLE);
                        // The spinner adapter is built once per view model. Later calls with
                        // several leagues keep the first adapter and its list.
                        if (viewModel.adapter == null) {
                            viewModel.adapter = new LeagueSpinnerAdapter<>(getContext(),
                                    viewModel.leagues, spinner, R.layout.spinner_item_order_league, (GlideRequests) Glide.with(this), sessionManager);
                            viewModel.adapter.setDropDownViewResource(R.layout.spinner_item_order_league);
                            spinner.setAdapter(viewModel.adapter);
                            // Tapping the surrounding view opens the spinner.
                            spinnerView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Timber.d("constSpinnerClicked");
                                    spinner.performClick();
                                }
                            });
                            spinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(this));
                            // Preselect the default league; count misses when it is not in the list.
                            boolean selected = false;
                            int defIndex = 0;
                            if (viewModel.defaultDepId != null)
                                for (int i = 0; i < viewModel.leagues.size(); i++) {
                                    // defaultDepId must be numeric. Otherwise parseInt throws, the
                                    // outer catch runs, and no selection is made.
                                    if (Integer.parseInt(viewModel.defaultDepId) == viewModel.leagues.get(i).getDep_id()) {
                                        selected = true;
                                        defIndex = i;
                                        if (!refreshDeps)
                                            pendingSelections = 0;
                                        break;
                                    }
                                }
                            // If the default league is missing, index 0 is selected and the miss
                            // is counted.
                            if (!selected)
                                pendingSelections++;
                            spinner.setSelection(defIndex);
                        }
                    }
                }

            }
        } catch (
                Exception exception) {
            exception.printStackTrace();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // inflate the layout for fragment
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated root is kept in rootView and returned again when the view is recreated, so
        // view state survives.
        if (rootView == null) {
            isFirstCreate = true;
            rootView = inflater.inflate(R.layout.fragment_order_league, container, false);
        } else isFirstCreate = false;
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Stops the shimmer animation while the fragment is not visible; errors such as a null
            // view are ignored.
            shimmerView.stopShimmer();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // On resume, a single league reloads its logo, and otherwise the spinner adapter gets
            // a Glide request manager tied to this fragment. Null leagues or a null adapter throw,
            // and that is ignored.
            if (viewModel.leagues.size() == 1) loadLogo();
            else {
                viewModel.adapter.glideRequests = (GlideRequests) Glide.with(this);
                viewModel.adapter.notifyDataSetChanged();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            Timber.d("setFragmentArguments: " + getArguments().toString());
        } catch (Exception ignored) {

        }
        // Arguments must be present, since this line is outside any try. Missing keys give dep id
        // "0", false flags and team ids of 0.
        viewModel.defaultDepId = getArguments().getString("extra_dep_id", "0");
        viewModel.showList = getArguments().getBoolean("extra_from_order_activity", false);
        viewModel.fromMatchProfile = getArguments().getBoolean("extra_from_match_profile", false);
        viewModel.showDipsList = getArguments().getBoolean("extra_display_dips_list", false);
        viewModel.team1 = getArguments().getInt("team1", 0);
        viewModel.team2 = getArguments().getInt("team2", 0);
        try {
            // Restores the list that setLeagues saved as JSON, so a reused fragment has its
            // leagues without another fetch.
            if (getArguments().containsKey("extra_league_list")) {
                String leaguesString = getArguments().getString("extra_league_list");
                Gson gson = new Gson();
                Type type = new LeagueListTypeToken(this).type;
                viewModel.leagues = (ArrayList<LeagueRoomObject>) gson.fromJson(leaguesString, type);
            }
        } catch (Exception ignore) {
        }
        // Views are looked up and listeners set only when the root was newly inflated; a reused
        // root already holds them.
        if (isFirstCreate) {
            swipeLayout = rootView.findViewById(R.id.swip);
            recyclerView = rootView.findViewById(R.id.recycle_league_order);
            shimmerView = rootView.findViewById(R.id.shimmer_view_container);
            spinnerFrame = rootView.findViewById(R.id.frame_spinner);
            spinner = rootView.findViewById(R.id.spinner);
            spinnerLayout = rootView.findViewById(R.id.linear_spinner);
            spinnerView = rootView.findViewById(R.id.view_spinner);
            spinnerImage = (ImageView) rootView.findViewById(R.id.imgview_spinner);
            spinnerText = (TextView) rootView.findViewById(R.id.txview_spinner);
            noInternetLayout = rootView.findViewById(R.id.no_internet);
            if (getActivity() != null)
                ((MainActivity) getActivity()).setupShimmerLayout(shimmerView);
            swipeLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.yellow);
            swipeLayout.setOnRefreshListener(new SwipeRefreshListener(this));
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            Timber.d("VISIBLEIS0021: " + isVisible());
            // refreshDeps false here, so setting up the list alone does not trigger a standings
            // fetch.
            if (viewModel.showDipsList)
                setLeagues(viewModel.leagues, false);
            isViewCreated = true;
        } else {
            isViewCreated = true;
            if (viewModel.showDipsList)
                setLeagues(viewModel.leagues, false);
        }
    }

    @Override
    public ViewModel getViewModel() {
        // Created once; ViewModelProvider scoped to this fragment returns the same instance when
        // the view is recreated.
        if (viewModel == null) {
            ViewModelProvider orderLeagueViewModel = new ViewModelProvider(this, viewModelFactory);
            viewModel = orderLeagueViewModel.get(LeagueDetailsViewModel.class);
        }
        return viewModel;
    }
}
