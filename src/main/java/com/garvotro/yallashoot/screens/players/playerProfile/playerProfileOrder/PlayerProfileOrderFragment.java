/*
 * Lists a player's entries and hosts a details fragment for one of them. newInstance stores the
 * list as JSON in the arguments; onViewCreated restores it into the view model, sets up the
 * RecyclerView, and attaches an adapter whose listener wraps this fragment. setData builds an
 * OrderPlayersDetailsFragment for a given entry; when it is already added, it pops back to that
 * entry and refreshes it, otherwise it places it in the frame under a tag built from the player
 * id. The adapter and the child fragment live in the view model, so they outlive the view, and
 * onDestroy clears both.
 */
package com.garvotro.yallashoot.screens.players.playerProfile.playerProfileOrder;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.base.BaseFragment;
import com.garvotro.yallashoot.core.glide.GlideRequests;
import com.garvotro.yallashoot.core.model.OrderPlayersDetailsObject;
import com.garvotro.yallashoot.screens.players.playersOrderDetails.OrderPlayersDetailsFragment;

import app.main.code.common.viewmodel.PlayerProfileOrderViewModel;
import app.main.code.screens.players.profile.order.PlayerLeaguesAdapter;
import app.main.code.screens.players.profile.order.PlayerLeaguesListener;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

@SuppressLint("ValidFragment")
public class PlayerProfileOrderFragment extends BaseFragment {

    /**
     * Tag newInstance looks up in the given FragmentManager to reuse an existing instance.
     */
    public static final String TAG = PlayerProfileOrderFragment.class.getSimpleName();

    /**
     * Holds the entries, the adapter and the child details fragment, so they survive view
     * recreation.
     */
    public PlayerProfileOrderViewModel viewModel;

    public RecyclerView leaguesRecycler;

    /** Set once the entries list has its adapter. */
    public boolean isViewReady;

    /**
     * Stores the list as JSON under the key onViewCreated reads; an instance found under TAG gets
     * the new arguments unless setArguments throws because its state is saved.
     */
    public static PlayerProfileOrderFragment newInstance(FragmentManager FM, List<OrderPlayersDetailsObject> orderPlayersDetailsObjectList) {

        PlayerProfileOrderFragment fragment = null;
        Bundle args = new Bundle();
        args.putString("extra_order_player_details_list", new Gson().toJson(orderPlayersDetailsObjectList, new TypeToken<List<OrderPlayersDetailsObject>>() {}.getType()));
        fragment = (PlayerProfileOrderFragment) FM.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PlayerProfileOrderFragment();
        }
        try {
            fragment.setArguments(args);
        } catch (Exception e) {
        }
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates a fresh view on every call, so setupAdapter must attach the adapter to each new
        // RecyclerView.
        return inflater.inflate(R.layout.fragment_player_profile_order, container, false);

    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            if (getContext() == null)
                return;
        } catch (Exception e) {
            return;
        }
        try {
            // Without the key, the view model keeps whatever list it already held.
            if (getArguments().containsKey("extra_order_player_details_list")) {
                Type type = new TypeToken<List<OrderPlayersDetailsObject>>() {}.getType();
                viewModel.playersList = new Gson().fromJson(getArguments().getString("extra_order_player_details_list"), type);
            }
        } catch (Exception e) {
        }
        try {
            Timber.d("PLAYERPROFILEORDERFRAGMENT: onViewCreated00");

            Timber.d("PLAYERPROFILEORDERFRAGMENT: onViewCreated01");
            Timber.d("PLAYERPROFILEORDERFRAGMENT: onViewCreated02");

            if (getContext() == null)
                return;
            Timber.d("PLAYERPROFILEORDERFRAGMENT: onViewCreated03");

            leaguesRecycler = view.findViewById(R.id.recycle_player_leagues);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            leaguesRecycler.setLayoutManager(layoutManager);
            // If the list is null, this throws and the catch returns before setupAdapter runs,
            // leaving isViewReady false.
            Timber.d("PLAYERPROFILEORDERFRAGMENT: onViewCreated: " + viewModel.playersList.size());

            setupAdapter();
            isViewReady = true;

        } catch (Exception e) {
            return;
        }
    }

    /**
     * Removes the child details fragment with commitAllowingStateLoss, since the state may already
     * be saved this late, and drops the references so a later setup builds new ones.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            FragmentManager childFragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = childFragmentManager.beginTransaction();
            transaction.remove(viewModel.orderDetailsFragment);
            transaction.commitAllowingStateLoss();
            viewModel.orderDetailsFragment = null;
        } catch (Exception e) {
        }
        try {
            viewModel.leaguesAdapter = null;
        } catch (Exception e) {
        }
    }

    public void setData(OrderPlayersDetailsObject orderPlayersDetailsObject, boolean isHidden) {

        try {
            if (getContext() == null)
                return;
        } catch (Exception e) {
            return;
        }

        try {
            Timber.d("PLAYERPROFILEORDERFRAGMENT: SET DATA");
            Timber.d("THEDEPIDISPLAYERPROFILE: " + orderPlayersDetailsObject.getDep_id() + "");
            Timber.d("getPlayer_id: " + orderPlayersDetailsObject.getPlayer_id() + "");

            // Only acts when the current view has the frame; with no view, getView() returns null
            // and the outer catch logs the exception.
            if ((FrameLayout) getView().findViewById(R.id.frame_player_profile_player_order) != null) {
                Timber.d("PLAYERPROFILEORDERFRAGMENT: SET DATA2");

                // Stored in the view model before use, so onDestroy can remove it later.
                viewModel.orderDetailsFragment = OrderPlayersDetailsFragment.newInstance(getChildFragmentManager(), orderPlayersDetailsObject.getDep_id() + "", false, orderPlayersDetailsObject.getPlayer_id(), -1, "dep", "player_profile", false);


                // An instance that is already added is reused: the back stack is popped to the
                // entry named by this player's tag, keeping that entry because the flag is 0, and
                // its data is refetched unless hidden.
                if (viewModel.orderDetailsFragment.isAdded()) {
                    getChildFragmentManager().popBackStack(OrderPlayersDetailsFragment.TAG + orderPlayersDetailsObject.getPlayer_id(), 0);
                    OrderPlayersDetailsFragment depFragment = viewModel.orderDetailsFragment;
                    orderPlayersDetailsObject.getDep_id();
                    Objects.requireNonNull(depFragment.viewModel);
                    OrderPlayersDetailsFragment playerFragment = viewModel.orderDetailsFragment;
                    orderPlayersDetailsObject.getPlayer_id();
                    // If either reference has no view model, this throws and the outer catch skips
                    // the refresh.
                    Objects.requireNonNull(playerFragment.viewModel);
                    if (!isHidden)
                        viewModel.orderDetailsFragment.getData();
                } else {
                    FragmentManager activeFragmentManager = getChildFragmentManager();
                    FragmentTransaction transaction = activeFragmentManager.beginTransaction();
                    // Tagged with TAG plus the player id, the same name the already-added branch
                    // pops back to.
                    transaction.replace(R.id.frame_player_profile_player_order, viewModel.orderDetailsFragment, OrderPlayersDetailsFragment.TAG + orderPlayersDetailsObject.getPlayer_id());
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    // commit throws once the host state is saved; the outer catch logs it, and the
                    // frame keeps its previous content.
                    transaction.commit();
                }
            }
        } catch (Exception e) {
            Timber.d("ERRRRRRRRRRR");
            e.printStackTrace();
        }
    }

    @Override
    public ViewModel getViewModel() {
        if (viewModel == null)
            viewModel = new ViewModelProvider(this, viewModelFactory).get(PlayerProfileOrderViewModel.class);

        return viewModel;
    }

    /**
     * Attaches the adapter to the current RecyclerView, building it the first time and reusing the
     * view model's instance after that.
     */
    public final void setupAdapter() {

        try {
            if (getContext() == null || getActivity() == null)
                return;

            if (viewModel.leaguesAdapter == null) {
                // The listener wraps this fragment so that item taps can reach it.
                viewModel.leaguesAdapter = new PlayerLeaguesAdapter(getContext(), viewModel.playersList,
                        new PlayerLeaguesListener(this), (GlideRequests) Glide.with(this));

                leaguesRecycler.setAdapter(viewModel.leaguesAdapter);
            } else {
                // The kept adapter receives the freshly restored list before it is attached to the
                // new view.
                viewModel.leaguesAdapter.items = viewModel.playersList;
                viewModel.leaguesAdapter.notifyDataSetChanged();
                // a list of a new view gets the kept adapter
                leaguesRecycler.setAdapter(viewModel.leaguesAdapter);
            }

        } catch (Exception e) {
            Timber.e(e);
        }
    }

}
