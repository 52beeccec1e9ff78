/*
 * Hosts one child screen for a single item identified by depId. The child is either an
 * order-league-details fragment or an order-players-details fragment, picked by the page type
 * passed in the arguments. onViewCreated copies depId, the page type and depName from the
 * arguments into the view model. It then puts the matching child into R.id.fragment_container and
 * wires the title and back views. Later, onResume reloads that child's data while this screen is
 * MainActivity's top fragment, and onDestroy removes both possible children.
 */
package com.garvotro.yallashoot.screens.leagues.leaguesOrderDetails.container;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.base.BaseFragment;
import com.garvotro.yallashoot.core.viewmodel.OrderLeagueDetailsViewModel;
import com.garvotro.yallashoot.screens.leagues.leaguesOrderDetails.OrderLeagueDetailsFragment;
import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.screens.players.playersOrderDetails.OrderPlayersDetailsFragment;

public class OrderLeagueDetailsActivity extends BaseFragment {
    public static final String TAG = OrderLeagueDetailsActivity.class.getSimpleName();
    /**
     * Created lazily in getViewModel. It holds depId, pageType, depName and the two child fragment
     * references that onResume and onDestroy read.
     */
    public OrderLeagueDetailsViewModel state;
    public FrameLayout backButton;
    public TextView titleView;

    public boolean hasViewModel() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_order_league_details, container, false);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each child is removed in its own try block, so a failed removal, such as for the child
        // that was never created, does not skip the other one.
        try {
            FragmentTransaction transaction;
            FragmentManager manager = getChildFragmentManager();
            transaction = manager.beginTransaction();
            transaction.remove(state.leagueDetailsFragment);
            // commitAllowingStateLoss is used because at destroy time the fragment manager may
            // already have saved its state, and a plain commit would throw then.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {

        }
        try {
            FragmentTransaction transaction;
            FragmentManager manager = getChildFragmentManager();
            transaction = manager.beginTransaction();
            transaction.remove(state.playersDetailsFragment);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {

        }
    }

    @Override
    public void onResume() {
        try {
            // The key matches only while this screen is on top. For example, depId 7 with pageType
            // 12 gives TAG + "7_12". If the activity is not a MainActivity, the cast throws and
            // the outer catch prints the stack trace.
            if (((MainActivity) getActivity()).isTopFragment(TAG+state.depId +"_"+state.pageType)) {
                try {
                    if (state.pageType == 12){
                        if (state.leagueDetailsFragment != null ){
                            // The child's view must exist before fetching, so a resume that
                            // happens before the child has built its view does nothing.
                            if (state.leagueDetailsFragment.isViewCreated) {
                                state.leagueDetailsFragment.fetchStandings(true, state.leagueDetailsFragment.viewModel.depId);
                            }
                        }
                    }else if (state.pageType == 13){
                        if (state.playersDetailsFragment != null ){
                            if (state.playersDetailsFragment.viewCreated) {
                                state.playersDetailsFragment.getData();
                            }
                        }
                    }
                } catch (Exception ignored) {

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // super.onResume runs after the refresh attempt, not before it.
        super.onResume();
    }

    @Override
    public ViewModel getViewModel() {
        if (state == null) {
            state = new ViewModelProvider(this, viewModelFactory).get(OrderLeagueDetailsViewModel.class);
        }
        return state;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (getContext() == null) {
            return;
        }
        try {
            // depId arrives as a string. A non-numeric value, or missing arguments, throws into
            // the empty catch, and the argument reads after that point are skipped. Keys that are
            // absent leave the view model's existing values unchanged.
            if (getArguments().containsKey("extra_dep_id")){
                state.depId = Integer.parseInt(getArguments().getString("extra_dep_id","0"));
            }
            if (getArguments().containsKey("extra_order_page_type")){
                state.pageType=getArguments().getInt("extra_order_page_type",0);
            }
            if (getArguments().containsKey("extra_dep_logo")){
                getArguments().getString("extra_dep_logo","");
            }
            if (getArguments().containsKey("extra_dep_name")){
                state.depName=getArguments().getString("extra_dep_name","");
            }
        }catch (Exception e){

        }

        titleView = view.findViewById(R.id.title);
        backButton = view.findViewById(R.id.btn_back);
        FrameLayout menu = view.findViewById(R.id.hambourger);
        // The hambourger view is shown only when the session language is Arabic.
        if (sessionManager.isArabic()) {
            menu.setVisibility(View.VISIBLE);
        } else {
            menu.setVisibility(View.GONE);
        }



        try {

            // Page type 12 shows league details and 13 shows players details. Any other value
            // leaves the container empty.
            if(state.pageType == 12){
                state.leagueDetailsFragment = OrderLeagueDetailsFragment.newInstance(getChildFragmentManager(),""+state.depId, true,-1,-1,false, false);
                FragmentTransaction transaction;
                FragmentManager manager = getChildFragmentManager();
                transaction = manager.beginTransaction();
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                // replace rather than add, so fragment_container holds only one child at a time.
                transaction.replace(R.id.fragment_container, state.leagueDetailsFragment,  null);
                transaction.commit();
            }else if(state.pageType == 13){
                state.playersDetailsFragment =  OrderPlayersDetailsFragment.newInstance(getChildFragmentManager(), "" + state.depId, true, -1, -1, "dep", "league_details", true);
                FragmentTransaction transaction;
                FragmentManager manager = getChildFragmentManager();
                transaction = manager.beginTransaction();
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                transaction.replace(R.id.fragment_container, state.playersDetailsFragment,  null);
                transaction.commit();
            }

        } catch (Exception exception) {

        }

        // depName stays at its view-model value when the extra_dep_name argument was absent or the
        // argument block failed.
        titleView.setText(state.depName);
        titleView.setOnClickListener(new TitleClickListener(this));
        backButton.setOnClickListener(new BackClickListener(this));

        super.onViewCreated(view, savedInstanceState);
    }
}
