package com.garvotro.yallashoot.core.viewmodel;

import androidx.lifecycle.ViewModel;

import com.garvotro.yallashoot.screens.leagues.allLeagues.LeaguesAdapter;
import com.garvotro.yallashoot.screens.leagues.allLeagues.LeaguesState;

import javax.inject.Inject;

/**
 * The all-leagues screen's state: its request ({@link #state}) and the list's adapter, kept while
 * the screen's view comes and goes.
 */
public class LeaguesViewModel extends ViewModel {

    public final LeaguesState state;
    public LeaguesAdapter adapter;

    @Inject
    public LeaguesViewModel(LeaguesState state) {
        this.state = state;
    }
}
