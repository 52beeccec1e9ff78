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
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.model.OrderLeagueObject;
import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.utility.eventBus.MessageEventUpdateLeaguesOrder;

import e.s.c0;
import e.s.l1;
import e.s.n0;
import e.s.q1;
import e.y.b.v0;

import h.c.c.a.a;
import app.football.client.core.base.BaseFragment;
import app.football.client.core.glide.GlideRequests;
import app.football.client.core.network.NetworkHelper;
import app.football.client.core.network.PlayersCallback;
import app.football.client.core.network.StandingsCallback;
import app.football.client.core.viewmodel.LeagueOrderViewModel;
import app.football.client.screens.leagues.order.OrderLeaguesAdapter;
import app.football.client.screens.leagues.order.LeagueOrderHolder;
import app.football.client.screens.leagues.order.NoteCloseListener;
import app.football.client.screens.leagues.order.SearchWatcher;
import app.football.client.screens.leagues.order.BackClickListener;
import app.football.client.screens.leagues.order.ResetSortListener;
import app.football.client.screens.leagues.order.LeaguesObserver;
import app.football.client.utility.SessionManager;
import app.football.client.utility.dragdrop.ItemMoveCallback;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.ThreadMode;

import u.b.a.p_2;

import x.a.b;

public class OrderLeaguesActivity extends BaseFragment {

    public static final String TAG = OrderLeaguesActivity.class.getSimpleName();
    public LeagueOrderViewModel viewModel;
    public RecyclerView recyclerView;
    public ShimmerFrameLayout shimmerView;
    public FrameLayout backButton;
    public FrameLayout resetSortButton;
    public AppCompatEditText searchEditText;
    public TextView titleView;
    public ConstraintLayout noteLayout;
    public ImageButton closeNoteButton;
    public SessionManager sessionManager;

    @Override
    public boolean canLoad() {
        // A new load is refused while one is running.
        return !isLoading;
    }

    @Override
    public void loadData() {
        try {
            shimmerView.setVisibility(View.VISIBLE);
            shimmerView.b();
        } catch (Exception ignored) {
        }
        LiveData networkCall;
        // pageType 12 loads leagues with standings, and any other value loads players. Each call
        // stores a new live data on the holder before it is observed with the view's lifecycle.
        if (viewModel.pageType == 12) {
            c0 lifecycleOwner = getViewLifecycleOwner();
            LeagueOrderHolder holder = viewModel.holder;
            n0 liveData = a.p0(holder.preferences);
            holder.leaguesLiveData = liveData;
            NetworkHelper networkHelper = holder.networkHelper;
            b.a(NetworkHelper.TAG + "getDepsWithStandings");
            networkHelper.apiClient.getApi().getDepsWithStandings(networkHelper.session.getToken(), 1)
                    .o(new StandingsCallback(networkHelper, liveData));
            holder.leaguesLiveData.l(lifecycleOwner);
            networkCall = holder.leaguesLiveData;
        } else {
            c0 lifecycleOwner = getViewLifecycleOwner();
            LeagueOrderHolder holder = viewModel.holder;
            n0 liveData = a.p0(holder.preferences);
            holder.playersLiveData = liveData;
            NetworkHelper networkHelper = holder.networkHelper;
            b.a(NetworkHelper.TAG + "getDepsWithPlayers");
            networkHelper.apiClient.getApi().getDepsWithPlayers(networkHelper.session.getToken(), 1)
                    .o(new PlayersCallback(networkHelper, liveData));
            holder.playersLiveData.l(lifecycleOwner);
            networkCall = holder.playersLiveData;
        }
        networkCall.f(getViewLifecycleOwner(), new LeaguesObserver(this, networkCall));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_order_leagues, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (u.b.a.e_2.b().f(this))
            u.b.a.e_2.b().m(this);
        b.a("onDestroy");
    }

    /**
     * Delivered on the main thread because it updates the list views.
     */
    @p_2(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventUpdateLeaguesOrder event) {
        try {

            // Only events from a page of the other order type are applied. They are re-sorted
            // because dataFull is false.
            if (event.orderType != viewModel.pageType) {
                setLeagues(event.allDeps, false);
            }
        } catch (Exception ignored) {
        }
    }


    public final void setLeagues(List<OrderLeagueObject> leaguesI, boolean dataFull) {
        b.a("SSSSSSSSSSSIIIIII: " + leaguesI.size());
        try {
            HashMap<Integer, Integer> myPriorityMap = viewModel.holder.preferences.getLeaguesOrder();

            // Sort by the saved priority; leagues without one keep their order after the known ones.
            if (!myPriorityMap.isEmpty() && !dataFull) {
                // Leagues without a saved priority get keys counting up from the list size, in
                // list order, so they sort after the saved ones. Example: list [30, 10, 20] with
                // saved {10:0, 20:1} gives keys 3, 0, 1, so the order becomes 10, 20, 30.
                int emptyCount = leaguesI.size();
                TreeMap<Integer, OrderLeagueObject> cartTreeMap = new TreeMap<>();
                for (OrderLeagueObject item : leaguesI) {
                    if (item != null) {
                        // A key already in the TreeMap replaces its item, so each league needs a
                        // distinct key to stay in the list.
                        cartTreeMap.put(myPriorityMap.containsKey(item.getLeague_id()) ? myPriorityMap.get(item.getLeague_id()) : emptyCount, item);
                        emptyCount = emptyCount + 1;
                    }
                }
                try {
                    Collection<OrderLeagueObject> collection = cartTreeMap.values();
                    Iterator<OrderLeagueObject> it = collection.iterator();

                    // The caller's list is rewritten in place and null entries are dropped. The
                    // adapter is then pointed at this same list.
                    leaguesI.clear();
                    while (it.hasNext()) {
                        leaguesI.add(it.next());
                    }
                } catch (Exception ignored) {
                }
            }
            // The adapter lives in the view model, which keepsViewModel keeps, so it and the drag
            // helper are built only once. Later calls swap in the new list and a Glide request
            // manager bound to this fragment instance.
            if (viewModel.adapter == null) {
                userProfile.prepareLeagues(leaguesI, 6);
                viewModel.adapter = new OrderLeaguesAdapter(getContext(), leaguesI, getViewLifecycleOwner(),
                        true, userProfile, viewModel.pageType, viewModel, getActivity(), (GlideRequests) h.f.a.c.e(this), sessionManager);
                recyclerView.setAdapter(viewModel.adapter);
                ItemMoveCallback adapter = new ItemMoveCallback(viewModel.adapter);
                new v0(adapter).g(recyclerView);
            } else {
                viewModel.adapter.glide = (GlideRequests) h.f.a.c.e(this);
                viewModel.adapter.leagues = leaguesI;
                viewModel.adapter.notifyDataSetChanged();
            }
            try {
                // After the first removal the shimmer has no parent, so later calls throw here and
                // the catch absorbs it.
                shimmerView.c();
                (((ViewManager) shimmerView.getParent())).removeView(shimmerView);
            } catch (Exception ingore) {
            }
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.animate().alpha(1.0f).setDuration(300);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean keepsViewModel() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        b.a("onResume");
        try {
            // Registration happens at most once per instance, and onDestroy undoes it. The check
            // keeps repeated resumes from registering twice.
            if (!u.b.a.e_2.b().f(this)) {
                u.b.a.e_2.b().k(this);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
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
            if (sessionManager.isArabic()) {
                menuBtn.setVisibility(View.VISIBLE);
            } else {
                menuBtn.setVisibility(View.GONE);
            }
            if (getActivity() != null)
                ((MainActivity) getActivity()).registerShimmer(shimmerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            // A missing argument gives 0, which selects the players page and title.
            viewModel.pageType = getArguments().getInt("extra_order_page_type");
            if (viewModel.pageType == 12)
                titleView.setText(getResources().getString(R.string.league_sort));
            else titleView.setText(getResources().getString(R.string.players_sort));
            try {
                // The note shows until this preference is set to false. An absent key counts as
                // true.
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
            super.onViewCreated(view, savedInstanceState);
        }
    }

    @Override
    public l1 getViewModel() {
        // The view model is created lazily on first request and reused afterwards.
        if (viewModel == null) {
            q1 orderLeagueViewModel = new q1(this, viewModelFactory);
            viewModel = orderLeagueViewModel.a(LeagueOrderViewModel.class);
        }
        return viewModel;
    }
}
