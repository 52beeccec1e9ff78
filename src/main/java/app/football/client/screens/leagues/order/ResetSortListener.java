package app.football.client.screens.leagues.order;

import android.view.View;

import com.garvotro.yallashoot.screens.leagues.leaguesOrder.OrderLeaguesActivity;

import java.util.HashMap;

/**
 * The league order page's reset button: forgets the user's league order and loads the page again
 * in the server's order.
 */
public class ResetSortListener implements View.OnClickListener {

    private final OrderLeaguesActivity fragment;

    public ResetSortListener(OrderLeaguesActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.viewModel.holder.preferences.saveLeaguesOrder(new HashMap<>());
        fragment.getData();
    }
}
