package app.football.client.screens.leagues.orderdetails;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garvotro.yallashoot.screens.leagues.leaguesOrderDetails.OrderLeagueDetailsFragment;

/**
 * Pulling a standings table down loads the league shown again, keeping the rows on screen.
 */
public class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final OrderLeagueDetailsFragment fragment;

    public SwipeRefreshListener(OrderLeagueDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.fetchStandings(true, fragment.viewModel.depId);
    }
}
