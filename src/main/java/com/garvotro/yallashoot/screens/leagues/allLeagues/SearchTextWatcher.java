package com.garvotro.yallashoot.screens.leagues.allLeagues;

import android.text.Editable;
import android.text.TextWatcher;

import com.garvotro.yallashoot.core.model.LeagueRoomObject;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.network.Resource;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The all-leagues search field: the list shows the leagues whose Arabic or English name holds the
 * text typed; an empty field shows them all.
 */
public class SearchTextWatcher implements TextWatcher {

    private final LeaguesActivity fragment;

    public SearchTextWatcher(LeaguesActivity fragment) {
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
        Resource<ResultModelBase<List<LeagueRoomObject>>> resource = fragment.viewModel.state.liveData == null
                ? null : fragment.viewModel.state.liveData.getValue();
        if (!(resource instanceof Resource.Success)) {
            return;
        }
        List<LeagueRoomObject> all = ((Resource.Success<ResultModelBase<List<LeagueRoomObject>>>) resource).data.getItems();
        if (all == null) {
            return;
        }
        String query = editable.toString().trim().toLowerCase(Locale.ROOT);
        List<LeagueRoomObject> shown = new ArrayList<>();
        for (LeagueRoomObject league : all) {
            if (league.getDep_name().toLowerCase(Locale.ROOT).contains(query)
                    || league.getDep_name_en().toLowerCase(Locale.ROOT).contains(query)) {
                shown.add(league);
            }
        }
        fragment.showLeagues(shown);
    }
}
