/*
 * Shows a reorderable list of leagues fetched from the server, with standings when the page type
 * is 12 and with players otherwise. onViewCreated binds the views and reads pageType from the
 * arguments, and getData branches on that value. getData shows the shimmer, sends the request into
 * a fresh MutableLiveData kept on the view model's holder, and observes it with LeaguesObserver.
 * setLeagues sorts the list by saved priorities, builds or reuses the adapter in the view model,
 * attaches a drag helper, removes the shimmer and fades the list in. EventBus registration is
 * added in onResume and dropped in onDestroy, and onMessageEvent reapplies lists posted by the
 * other page type.
 */
package com.garvotro.yallashoot.screens.leagues.leaguesOrder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.model.OrderLeagueObject;
import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.utility.eventBus.MessageEventUpdateLeaguesOrder;

import com.garvotro.yallashoot.core.base.BaseFragment;
import com.garvotro.yallashoot.core.glide.GlideRequests;
import com.garvotro.yallashoot.core.ads.AdsHelper;
import com.garvotro.yallashoot.core.helper.NetworkHelper;
import app.football.client.core.network.PlayersCallback;
import app.football.client.core.network.StandingsCallback;
import app.football.client.core.viewmodel.LeagueOrderViewModel;
import app.football.client.screens.leagues.order.OrderLeaguesAdapter;
import app.football.client.screens.leagues.order.LeagueOrderHolder;
import app.football.client.screens.leagues.order.NoteCloseListener;
import app.football.client.screens.leagues.order.SearchWatcher;
import com.garvotro.yallashoot.screens.leagues.leaguesOrderDetails.container.BackClickListener;
import app.football.client.screens.leagues.order.ResetSortListener;
import app.football.client.screens.leagues.order.LeaguesObserver;
import app.football.client.utility.dragdrop.ItemMoveCallback;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class OrderLeaguesActivity extends BaseFragment {

    public static final String TAG = OrderLeaguesActivity.class.getSimpleName();
    /**
     * Filled lazily by getViewModel; pageType, holder and adapter on it outlive this fragment's
     * views.
     */
    public LeagueOrderViewModel viewModel;
    public RecyclerView recyclerView;
    public ShimmerFrameLayout shimmerView;
    public FrameLayout backButton;
    public FrameLayout resetSortButton;
    public AppCompatEditText searchEditText;
    public TextView titleView;
    public ConstraintLayout noteLayout;
    public ImageButton closeNoteButton;
    /** Makes room for native ads in the list. */
    @Inject
    public AdsHelper userProfile;

    /**
     * Returns true only while isLoading, which comes from the base class, is false.
     */
    @Override
    public boolean shouldLoadData() {
        return !isLoading;
    }

    @Override
    public void getData() {
        // Errors from the shimmer are ignored so the request below still goes out.
        try {
            shimmerView.setVisibility(View.VISIBLE);
            shimmerView.startShimmer();
        } catch (Exception ignored) {
        }
        LiveData networkCall;
        // Page type 12 requests leagues with standings; any other value, including 0 from missing
        // arguments, requests them with players.
        if (viewModel.pageType == 12) {
            LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
            LeagueOrderHolder holder = viewModel.holder;
            // A new MutableLiveData is stored on the holder for each request and replaces the
            // previous one, so this call observes only its own result.
            MutableLiveData liveData = new MutableLiveData();
            holder.leaguesLiveData = liveData;
            NetworkHelper networkHelper = holder.networkHelper;
            Timber.d(NetworkHelper.TAG + "getDepsWithStandings");
            // The call is queued and runs in the background; StandingsCallback receives the
            // response together with liveData, which LeaguesObserver watches.
            networkHelper.apiClient.getService().getDepsWithStandings(networkHelper.accountHelper.getUserToken(), 1)
                    .enqueue(new StandingsCallback(networkHelper, liveData));
            holder.leaguesLiveData.removeObservers(lifecycleOwner);
            networkCall = holder.leaguesLiveData;
        } else {
            LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
            LeagueOrderHolder holder = viewModel.holder;
            MutableLiveData liveData = new MutableLiveData();
            holder.playersLiveData = liveData;
            NetworkHelper networkHelper = holder.networkHelper;
            Timber.d(NetworkHelper.TAG + "getDepsWithPlayers");
            networkHelper.apiClient.getService().getDepsWithPlayers(networkHelper.accountHelper.getUserToken(), 1)
                    .enqueue(new PlayersCallback(networkHelper, liveData));
            holder.playersLiveData.removeObservers(lifecycleOwner);
            networkCall = holder.playersLiveData;
        }
        // Observation ends when the view lifecycle ends, so a recreated view needs a new getData
        // call to get results.
        networkCall.observe(getViewLifecycleOwner(), new LeaguesObserver(this, networkCall));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.activity_order_leagues, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check is needed because registration only happens in onResume, which may not have
        // run before the fragment is destroyed.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        Timber.d("onDestroy");
    }

    /**
     * Delivered on the main thread because the handler touches the adapter and views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventUpdateLeaguesOrder event) {
        try {

            // Only events from a different page type are applied, and they pass dataFull false so
            // the saved priority sort runs. Any error, such as a null list, is ignored.
            if (event.orderType != viewModel.pageType) {
                setLeagues(event.allDeps, false);
            }
        } catch (Exception ignored) {
        }
    }


    /**
     * leaguesI is sorted in place and then becomes the adapter's list, so the caller's list object
     * is shared with the adapter. With dataFull true the list is used exactly as given.
     */
    public final void setLeagues(List<OrderLeagueObject> leaguesI, boolean dataFull) {
        Timber.d("SSSSSSSSSSSIIIIII: " + leaguesI.size());
        try {
            // Maps a league id to its saved position. An empty map skips sorting.
            HashMap<Integer, Integer> myPriorityMap = viewModel.holder.preferences.getLeaguesOrder();

            // Sort by the saved priority; leagues without one keep their order after the known ones.
            if (!myPriorityMap.isEmpty() && !dataFull) {
                // Leagues without a saved priority get keys counting up from the list size, or from
                // past the highest saved priority if that is larger, in list order, so they sort
                // after the saved ones. Example: list [30, 10, 20] with
                // saved {10:0, 20:1} gives keys 3, 0, 1, so the order becomes 10, 20, 30.
                int emptyCount = Math.max(leaguesI.size(), Collections.max(myPriorityMap.values()) + 1);
                // TreeMap keeps its keys in ascending order. If two leagues get the same key, the
                // later one replaces the earlier in the map.
                TreeMap<Integer, OrderLeagueObject> cartTreeMap = new TreeMap<>();
                for (OrderLeagueObject item : leaguesI) {
                    // Null entries are dropped and do not advance the counter.
                    if (item != null) {
                        cartTreeMap.put(myPriorityMap.containsKey(item.getLeague_id()) ? myPriorityMap.get(item.getLeague_id()) : emptyCount, item);
                        emptyCount = emptyCount + 1;
                    }
                }
                try {
                    Collection<OrderLeagueObject> collection = cartTreeMap.values();
                    Iterator<OrderLeagueObject> it = collection.iterator();

                    // The list is refilled in key order. If it cannot be changed, clear throws,
                    // the inner catch ignores it, and the list keeps its original order.
                    leaguesI.clear();
                    while (it.hasNext()) {
                        leaguesI.add(it.next());
                    }
                } catch (Exception ignored) {
                }
            }
            // The adapter lives in the view model, which keepsViewModel keeps, so it is built only
            // once. A new list view gets it and a drag helper again. Later calls swap in the new
            // list and a Glide request manager bound to this fragment instance.
            if (viewModel.adapter == null) {
                // Ad entries are added into leaguesI only when the adapter is first built. The
                // reuse branch below inserts none.
                userProfile.insertAds(leaguesI, 6);
                viewModel.adapter = new OrderLeaguesAdapter(getContext(), leaguesI, getViewLifecycleOwner(),
                        true, userProfile, viewModel.pageType, viewModel, getActivity(), (GlideRequests) Glide.with(this), sessionManager);
                recyclerView.setAdapter(viewModel.adapter);
                ItemMoveCallback adapter = new ItemMoveCallback(viewModel.adapter);
                // ItemMoveCallback passes drag gestures to the adapter so rows can be reordered.
                new ItemTouchHelper(adapter).attachToRecyclerView(recyclerView);
            } else {
                // Comparing the instances keeps a second touch helper from being attached to the
                // same list view.
                if (recyclerView.getAdapter() != viewModel.adapter) {
                    recyclerView.setAdapter(viewModel.adapter);
                    new ItemTouchHelper(new ItemMoveCallback(viewModel.adapter)).attachToRecyclerView(recyclerView);
                }
                viewModel.adapter.glide = (GlideRequests) Glide.with(this);
                viewModel.adapter.leagues = leaguesI;
                viewModel.adapter.notifyDataSetChanged();
            }
            try {
                shimmerView.stopShimmer();
                (((ViewManager) shimmerView.getParent())).removeView(shimmerView);
            } catch (Exception ingore) {
            }
            recyclerView.setVisibility(View.VISIBLE);
            // Fades the list to full opacity over 300 ms.
            recyclerView.animate().alpha(1.0f).setDuration(300);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean keepsViewModel() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume");
        try {
            // Checking first avoids EventBus's exception on a second registration when the
            // fragment resumes again.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Without a context nothing is bound and super.onViewCreated is skipped as well.
        if (getContext() != null) {
            FrameLayout menuBtn = view.findViewById(R.id.hambourger);
            recyclerView = view.findViewById(R.id.recycle);
            shimmerView = view.findViewById(R.id.shimmer_view_container);
            noInternetLayout = view.findViewById(R.id.no_internet);
            backButton = view.findViewById(R.id.btn_back);
            resetSortButton = view.findViewById(R.id.btn_reset_sort);
            searchEditText = view.findViewById(R.id.edt_search_league);
            titleView = view.findViewById(R.id.txv_order_activity_title);
            noteLayout = view.findViewById(R.id.cons_note);
            closeNoteButton = view.findViewById(R.id.btn_close);
            // The menu button shows only in Arabic sessions.
            if (sessionManager.isArabic()) {
                menuBtn.setVisibility(View.VISIBLE);
            } else {
                menuBtn.setVisibility(View.GONE);
            }
            if (getActivity() != null)
                ((MainActivity) getActivity()).setupShimmerLayout(shimmerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            // Arguments must be set, or this line throws. A missing key gives 0, which selects the
            // players variant.
            viewModel.pageType = getArguments().getInt("extra_order_page_type");
            if (viewModel.pageType == 12)
                titleView.setText(getResources().getString(R.string.league_sort));
            else titleView.setText(getResources().getString(R.string.players_sort));
            try {
                // The note shows until the preference "displayOrderLeagueNote" is set to false; it
                // defaults to true.
                if (viewModel.holder.preferences.sharedPreferences.getBoolean("displayOrderLeagueNote", true)) {
                    noteLayout.setVisibility(View.VISIBLE);
                    closeNoteButton.setOnClickListener(new NoteCloseListener(this));
                } else {
                    noteLayout.setVisibility(View.GONE);
                }
            } catch (Exception ignored) {
            }
            searchEditText.addTextChangedListener(new SearchWatcher(this));
            backButton.setOnClickListener(new BackClickListener(this));
            resetSortButton.setOnClickListener(new ResetSortListener(this));
            // Called last so the views and pageType are set before the base class's onViewCreated
            // runs.
            super.onViewCreated(view, savedInstanceState);
        }
    }

    @Override
    public ViewModel getViewModel() {
        // Created once per fragment; ViewModelProvider scoped to this fragment returns the same
        // instance when the view is recreated.
        if (viewModel == null) {
            ViewModelProvider orderLeagueViewModel = new ViewModelProvider(this, viewModelFactory);
            viewModel = orderLeagueViewModel.get(LeagueOrderViewModel.class);
        }
        return viewModel;
    }
}
