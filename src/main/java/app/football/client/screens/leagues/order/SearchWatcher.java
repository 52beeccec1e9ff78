package app.football.client.screens.leagues.order;

import android.text.Editable;
import android.text.TextWatcher;

import com.garvotro.yallashoot.core.model.OrderLeagueObject;
import com.garvotro.yallashoot.screens.leagues.leaguesOrder.OrderLeaguesActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The league order page's search field: the list shows the leagues whose Arabic or English name
 * holds the text typed; an empty field shows the whole page again.
 */
public class SearchWatcher implements TextWatcher {

    private final OrderLeaguesActivity fragment;

    public SearchWatcher(OrderLeaguesActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        // The list follows the text once it has changed (afterTextChanged).
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // The list follows the text once it has changed (afterTextChanged).
    }

    @Override
    public void afterTextChanged(Editable editable) {
        OrderLeaguesAdapter adapter = fragment.viewModel.adapter;
        List<OrderLeagueObject> all = fragment.viewModel.holder.leaguesOf(fragment.viewModel.pageType);
        if (adapter == null || all == null) {
            return;
        }
        String query = editable.toString().trim().toLowerCase(Locale.ROOT);
        if (query.isEmpty()) {
            adapter.leagues = all;
        } else {
            List<OrderLeagueObject> shown = new ArrayList<>();
            for (OrderLeagueObject league : all) {
                if (league != null && (league.getLeague_name().toLowerCase(Locale.ROOT).contains(query)
                        || league.getLeague_name_en().toLowerCase(Locale.ROOT).contains(query))) {
                    shown.add(league);
                }
            }
            adapter.leagues = shown;
        }
        adapter.notifyDataSetChanged();
    }
}
