package com.garvotro.yallashoot.screens.leagues.leaguesOrderDetails.container;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.base.BaseFragment;
import com.garvotro.yallashoot.core.viewmodel.OrderLeagueDetailsViewModel;
import com.garvotro.yallashoot.screens.leagues.leaguesOrderDetails.OrderLeagueDetailsFragment;
import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.screens.players.playersOrderDetails.OrderPlayersDetailsFragment;

import e.p.c.j1;
import e.p.c.j_2;
import e.s.l1;
import e.s.q1;

/**
 * Hosts either the league or the players order details in R.id.fragment_container, chosen by
 * state.pageType: 12 for leagues, 13 for players. Any other value leaves the container empty.
 */
public class OrderLeagueDetailsActivity extends BaseFragment {
    public static final String TAG = OrderLeagueDetailsActivity.class.getSimpleName();
    public OrderLeagueDetailsViewModel state;
    public FrameLayout backButton;
    public TextView titleView;

    @Override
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
        // Each child is released in its own try block, so a failure with the first one still lets
        // the second be attempted. onViewCreated assigns at most one of the two per call.
        try {
            j_2 transaction;
            j1 manager = getChildFragmentManager();
            transaction = new j_2(manager);
            transaction.m(state.leagueDetailsFragment);
            transaction.f();
        } catch (Exception e) {

        }
        try {
            j_2 transaction;
            j1 manager = getChildFragmentManager();
            transaction = new j_2(manager);
            transaction.m(state.playersDetailsFragment);
            transaction.f();
        } catch (Exception e) {

        }
    }

    @Override
    public void onResume() {
        try {
            // The refresh key joins TAG, depId and pageType, for example
            // "OrderLeagueDetailsActivity42_12" for depId 42 on the league page, so each
            // department and page pair is tracked separately.
            if (((MainActivity) getActivity()).shouldRefresh(TAG+state.depId +"_"+state.pageType)) {
                try {
                    if (state.pageType == 12){
                        if (state.leagueDetailsFragment != null ){
                            // Reload only once the child's view exists. The league page reloads
                            // with the sort type held in its own view model.
                            if (state.leagueDetailsFragment.isViewCreated) {
                                state.leagueDetailsFragment.loadData(true, state.leagueDetailsFragment.viewModel.sortType);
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
        // This runs even when the refresh check throws, since every error above is caught.
        super.onResume();
    }

    @Override
    public l1 createViewModel() {
        // The view model is created once and then reused, so depId, pageType and the child
        // fragments are kept across calls.
        if (state == null) {
            state = new q1(this, viewModelFactory).a(OrderLeagueDetailsViewModel.class);
        }
        return state;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Without a context the view is left unconfigured, with no child fragment and no
        // listeners.
        if (getContext() == null) {
            return;
        }
        try {
            // Arguments are read only when present, so missing keys keep the view model's earlier
            // values. extra_dep_id arrives as a string; a non-numeric value throws, and the
            // remaining keys in this block are then skipped.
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
        // The menu button is shown only for the Arabic session language.
        if (sessionManager.isArabic()) {
            menu.setVisibility(View.VISIBLE);
        } else {
            menu.setVisibility(View.GONE);
        }



        try {

            if(state.pageType == 12){
                // depId is passed as text, for example 42 becomes "42".
                state.leagueDetailsFragment = OrderLeagueDetailsFragment.newInstance(getChildFragmentManager(),""+state.depId, true,-1,-1,false, false);
                j_2 transaction;
                j1 manager = getChildFragmentManager();
                transaction = new j_2(manager);
                transaction.f = 4099;
                transaction.n(R.id.fragment_container, state.leagueDetailsFragment,  null);
                transaction.g();
            }else if(state.pageType == 13){
                state.playersDetailsFragment =  OrderPlayersDetailsFragment.newInstance(getChildFragmentManager(), "" + state.depId, true, -1, -1, "dep", "league_details", true);
                j_2 transaction;
                j1 manager = getChildFragmentManager();
                transaction = new j_2(manager);
                transaction.f = 4099;
                transaction.n(R.id.fragment_container, state.playersDetailsFragment,  null);
                transaction.g();
            }

        } catch (Exception exception) {

        }

        // Without an extra_dep_name argument, the title shows whatever depName the view model
        // already held.
        titleView.setText(state.depName);
        titleView.setOnClickListener(new TitleClickListener(this));
        backButton.setOnClickListener(new BackClickListener(this));

        super.onViewCreated(view, savedInstanceState);
    }
}
