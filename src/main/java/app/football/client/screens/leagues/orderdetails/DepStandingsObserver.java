package app.football.client.screens.leagues.orderdetails;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.garvotro.yallashoot.core.model.OrderLeagueDetailsObject;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.network.Resource;
import com.garvotro.yallashoot.screens.leagues.leaguesOrderDetails.OrderLeagueDetailsFragment;

import java.util.List;

/**
 * Shows a league's standings when getDepStandings answers: the table's rows (the match's or the
 * team's own rows marked), or the no-connection view after a failure. The shimmer stops; it is
 * taken away unless other leagues can still be picked. It takes one answer and stops observing;
 * an answer to a request older than the fragment's last one is dropped.
 */
public class DepStandingsObserver implements Observer<Resource<ResultModelBase<List<OrderLeagueDetailsObject>>>> {

    private final OrderLeagueDetailsFragment fragment;
    private final LiveData<Resource<ResultModelBase<List<OrderLeagueDetailsObject>>>> liveData;

    public DepStandingsObserver(OrderLeagueDetailsFragment fragment,
                                LiveData<Resource<ResultModelBase<List<OrderLeagueDetailsObject>>>> liveData) {
        this.fragment = fragment;
        this.liveData = liveData;
    }

    @Override
    public void onChanged(Resource<ResultModelBase<List<OrderLeagueDetailsObject>>> resource) {
        liveData.removeObserver(this);
        // The answer of a league no longer asked for (another was picked since) is dropped.
        if (liveData != fragment.viewModel.repository.standingsLiveData) {
            return;
        }
        fragment.swipeLayout.setRefreshing(false);
        fragment.handleResource(resource, false, null, OrderLeagueDetailsFragment.TAG);
        if (!(resource instanceof Resource.Success)) {
            return;
        }
        List<OrderLeagueDetailsObject> rows =
                ((Resource.Success<ResultModelBase<List<OrderLeagueDetailsObject>>>) resource).data.getItems();
        if (rows == null) {
            return;
        }
        fragment.viewModel.standings = rows;
        if (fragment.recyclerView.getAdapter() instanceof StandingsAdapter) {
            StandingsAdapter adapter = (StandingsAdapter) fragment.recyclerView.getAdapter();
            adapter.rows = rows;
            adapter.notifyDataSetChanged();
        } else {
            fragment.recyclerView.setAdapter(new StandingsAdapter(fragment.getActivity(), rows,
                    fragment.viewModel.team1, fragment.viewModel.team2, fragment.sessionManager));
        }
        try {
            fragment.shimmerView.stopShimmer();
            fragment.shimmerView.setVisibility(View.GONE);
        } catch (Exception ignored) {
            // The shimmer was taken away before (hideShimmer).
        }
        fragment.hideShimmer();
        fragment.recyclerView.setVisibility(View.VISIBLE);
        fragment.recyclerView.animate().alpha(1f).setDuration(300).start();
    }
}
