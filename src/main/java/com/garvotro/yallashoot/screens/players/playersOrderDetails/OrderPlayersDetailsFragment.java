/*
 * Shows player rankings in a tabbed pager, with a top-scorers tab and, unless the screen was
 * opened from a team profile, an assists tab. newInstance packs the caller's parameters into a
 * Bundle and reuses any fragment already registered under TAG plus team1. onViewCreated copies
 * "called_from" into the view model and then builds the pager through setupViewPager, which
 * viewPagerReady limits to once per view. The two child tab fragments are kept on the
 * OrderPlayersViewModel, so updateData and getData can forward a refresh to whichever tab the
 * TabsController reports as current. viewModel is assigned only in getViewModel, so that call must
 * come before anything reads calledFrom.
 */
package com.garvotro.yallashoot.screens.players.playersOrderDetails;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.base.BaseFragment;
import com.garvotro.yallashoot.core.glide.GlideRequests;
import com.garvotro.yallashoot.core.tabs.TabsController;

import app.mobile.core.common.viewmodel.OrderPlayersViewModel;
import app.mobile.core.ui.players.order.PlayersTabsListener;
import app.mobile.core.ui.players.order.assists.AssistsFragment;
import app.mobile.core.ui.players.order.scorers.TopScorersFragment;

import java.util.ArrayList;

import javax.inject.Inject;

import timber.log.Timber;

@SuppressLint("ValidFragment")
public class OrderPlayersDetailsFragment extends BaseFragment {
    /**
     * The simple class name, "OrderPlayersDetailsFragment", is joined with team1 to form the tag
     * that newInstance looks up.
     */
    public static final String TAG = OrderPlayersDetailsFragment.class.getSimpleName();
    /**
     * Holds calledFrom and the references to both child tab fragments.
     */
    public OrderPlayersViewModel viewModel;
    /**
     * The current item picks which child to refresh, and setupTabs attaches the fragments and
     * titles to the pager.
     */
    @Inject
    public TabsController viewPagerHolder;
    /**
     * Reset to false in onCreateView, so a recreated view builds its tabs again while repeated
     * calls on the same view do nothing.
     */
    public boolean viewPagerReady;
    /** Set once the view is set up (the tabs built); callers refresh only then. */
    public boolean viewCreated;
    /** When set, isLeagueDetails() answers false. */
    public boolean disabled;

    /**
     * Returns true only when called_from was "league_details" and disabled is false; for example,
     * called_from "team_profile" gives false.
     */
    public boolean isLeagueDetails() {
        return viewModel.calledFrom.equals("league_details") && !disabled;
    }

    /**
     * Uses the same argument keys that onViewCreated reads and that setupViewPager passes on to
     * the child tabs. For team1 7 it looks up the tag "OrderPlayersDetailsFragment7", and a
     * fragment found there is returned with the new bundle instead of a fresh instance.
     */
    public static OrderPlayersDetailsFragment newInstance(FragmentManager fragmentManager, String depId, boolean extraFromOrderActivity, int team1, int team2, String extraType, String calledFrom, boolean extraHideShimmerAfterLoading) {

        Timber.d("THEDEPIDINPLAYER: " + depId);

        Bundle bundle = new Bundle();
        bundle.putString("extra_dep_id", depId);
        bundle.putBoolean("extra_from_order_activity", extraFromOrderActivity);
        bundle.putInt("team1", team1);
        bundle.putInt("team2", team2);
        bundle.putString("extra_type", extraType);
        bundle.putString("called_from", calledFrom);
        bundle.putBoolean("extra_hide_shimmer_after_loading", extraHideShimmerAfterLoading);
        OrderPlayersDetailsFragment fragment = (OrderPlayersDetailsFragment) fragmentManager.findFragmentByTag(
            TAG + team1);

        if(fragment == null){
            Timber.d("FragmentPlayerIsNotExist");
            fragment = new OrderPlayersDetailsFragment();
        }
        // setArguments throws IllegalStateException once a fragment's state has been saved; the
        // exception is swallowed, so a reused fragment then keeps its previous arguments.
        try{
            fragment.setArguments(bundle);
        }catch (Exception e){

        }

        return fragment;
    }

    /**
     * Refreshes only the visible tab: position 0 is top scorers and any other position goes to
     * assists. Any exception, such as a child that is still null before the pager is built, is
     * swallowed, so the call then does nothing.
     */
    public void updateData() {
        Timber.d("updateData");
        try{
            if (viewPagerHolder.getCurrentItem() == 0) {
                viewModel.topScorersFragment.updateData();
            } else {
                viewModel.assistsFragment.updateData();
            }
        }catch (Exception e){

        }
    }

    /**
     * Builds the tab list once per view, restoring children that the child fragment manager
     * already holds, and hands the list to the TabsController.
     */
    public void setupViewPager() {

        if(!viewPagerReady){

            // Titles and fragments are filled in step, so title i labels fragment i.
            ArrayList fragments = new ArrayList<>();
            ArrayList<String> titles = new ArrayList<>();



            // A child restored under TopScorersFragment.TAG plus team1 is reused, so recreating
            // the view does not add a second copy.
            viewModel.topScorersFragment = (TopScorersFragment) getChildFragmentManager().findFragmentByTag(
                    TopScorersFragment.TAG + getArguments().getInt("team1", 0));

            if(viewModel.topScorersFragment == null){
                Timber.d("FragmentPlayerIsNotExist");
                viewModel.topScorersFragment = new TopScorersFragment();
            }

            try{
                // The child gets this fragment's own arguments, so it sees the same extra_dep_id,
                // team1, team2 and other keys.
                viewModel.topScorersFragment.setArguments(getArguments());
            }catch (Exception ex){

            }

            titles.add(getResources().getString(R.string.top_scorers));
            fragments.add(viewModel.topScorersFragment);


            // For team_profile the assists tab is left out, which gives a single-tab pager.
            if(!viewModel.calledFrom.equals("team_profile")){

                viewModel.assistsFragment = (AssistsFragment) getChildFragmentManager().findFragmentByTag(
                    AssistsFragment.TAG  + getArguments().getInt("team1", 0));

                if(viewModel.assistsFragment == null){
                    Timber.d("FragmentPlayerIsNotExist");
                    viewModel.assistsFragment = new AssistsFragment();
                }
                try{
                    viewModel.assistsFragment.setArguments(getArguments());
                }catch (Exception e){

                }

                titles.add(getResources().getString(R.string.Top_assists));
                fragments.add(viewModel.assistsFragment);
            }

            try {
                Timber.d("setupViewPager");

                // Passes getView(), so this must run after onCreateView has returned the layout;
                // calling it from onViewCreated meets that.
                viewPagerHolder.setupTabs(
                        getChildFragmentManager(),
                        getActivity(),
                        fragments,
                        titles,
                        false,
                        getView(),
                        null,
                        methods,
                        (GlideRequests) Glide.with(this),
                        PlayersTabsListener.INSTANCE
                );

                // Keeps ViewPager2 from saving and restoring its own state along with the parent
                // hierarchy.
                viewPagerHolder.viewPager2.setSaveFromParentEnabled(false);

                // With only one tab, the tab strip is hidden and swiping is turned off.
                if (viewModel.calledFrom.equals("team_profile")) {
                    if (viewPagerHolder.tabLayout != null) {
                        viewPagerHolder.tabLayout.setVisibility(View.GONE);
                    }
                    viewPagerHolder.viewPager2.setSwipeEnabled(false);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }

            // Set even when setupTabs threw, so a failed setup is not tried again until the next
            // onCreateView.
            viewPagerReady = true;
        }
    }


    /**
     * Uses the same current-tab dispatch as updateData.
     */
    public void getData() {
        Timber.d("getData");
        try {
            if (viewPagerHolder.getCurrentItem() == 0) {
                viewModel.topScorersFragment.updateData();
            } else {
                viewModel.assistsFragment.updateData();
            }
        } catch (Exception ex) {

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_players, container, false);

        // A new view has no tabs yet, so setupViewPager must build them again.
        viewPagerReady = false;

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Timber.d("onDestroyView");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Returns early when the fragment has no context, which leaves viewCreated false.
        if (getContext() == null) {
            return;
        }
        try {
            Timber.d("getFragmentArgumentsORDERPLAYER: " + getArguments().toString());
            // these values are read but not kept; only "called_from" is stored
            if (getArguments().containsKey("extra_dep_id")) {
                getArguments().getString("extra_dep_id", "");
            }
            if (getArguments().containsKey("extra_from_order_activity")) {
                getArguments().getBoolean("extra_from_order_activity", false);
            }
            if (getArguments().containsKey("team1")) {
                getArguments().getInt("team1", 0);
            }
            if (getArguments().containsKey("team2")) {
                getArguments().getInt("team2", 0);
            }
            if (getArguments().containsKey("extra_type")) {
                getArguments().getString("extra_type", "");
            }
            if(getArguments().containsKey("called_from")){
                viewModel.calledFrom = getArguments().getString("called_from", "");
            }
            if(getArguments().containsKey("extra_hide_shimmer_after_loading")){
                getArguments().getBoolean("extra_hide_shimmer_after_loading", false);
            }
        } catch (Exception e) {
            Timber.d("ERRORINARGUMENTS");
            e.printStackTrace();
        }


        // The pager is built here for every caller (player_profile, league_details, and the
        // team_profile, league_profile and match_profile tabs).
        setupViewPager();

        // Set only after the pager has been attempted, so callers that check it know the tabs
        // exist.
        viewCreated = true;

    }

    @NonNull
    @Override
    public ViewModel getViewModel() {
        // Created lazily through ViewModelProvider and scoped to this fragment, so the same
        // instance, with its child references and calledFrom, survives configuration changes.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this, viewModelFactory).get(OrderPlayersViewModel.class);
        }
        return viewModel;
    }
}
