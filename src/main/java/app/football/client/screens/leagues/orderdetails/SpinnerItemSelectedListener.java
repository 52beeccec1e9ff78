package app.football.client.screens.leagues.orderdetails;

import android.view.View;
import android.widget.AdapterView;

import com.garvotro.yallashoot.core.model.LeagueRoomObject;
import com.garvotro.yallashoot.screens.leagues.leaguesOrderDetails.OrderLeagueDetailsFragment;

/**
 * The standings' league spinner: a league picked is loaded when it is not the one shown, or when
 * a selection is pending (the default league was not in the spinner, so the first league shown in
 * it is loaded instead).
 */
public class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {

    private final OrderLeagueDetailsFragment fragment;

    public SpinnerItemSelectedListener(OrderLeagueDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.viewModel.leagues == null || position >= fragment.viewModel.leagues.size()) {
            return;
        }
        LeagueRoomObject league = fragment.viewModel.leagues.get(position);
        String depId = league.getDep_id() + "";
        boolean pending = fragment.pendingSelections > 0;
        if (pending) {
            fragment.pendingSelections--;
        }
        if (pending || !depId.equals(fragment.viewModel.depId)) {
            fragment.fetchStandings(false, depId);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // The spinner always holds a league; an empty one is hidden (setLeagues).
    }
}
