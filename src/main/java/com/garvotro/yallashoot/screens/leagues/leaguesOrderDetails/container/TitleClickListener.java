package com.garvotro.yallashoot.screens.leagues.leaguesOrderDetails.container;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garvotro.yallashoot.R;

/**
 * The title of a league's standings or scorers page: a tap takes the page's list back to its top.
 */
public class TitleClickListener implements View.OnClickListener {

    private final OrderLeagueDetailsActivity fragment;

    public TitleClickListener(OrderLeagueDetailsActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getView() == null) {
            return;
        }
        View list = fragment.getView().findViewById(fragment.state.pageType == 12
                ? R.id.recycle_league_order : R.id.recycle_order_player);
        if (list instanceof RecyclerView) {
            ((RecyclerView) list).smoothScrollToPosition(0);
        }
    }
}
