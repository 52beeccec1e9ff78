package com.garvotro.yallashoot.core.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.garvotro.yallashoot.core.helper.FavoriteTeamHelper;
import com.garvotro.yallashoot.core.helper.NetworkHelper;
import com.garvotro.yallashoot.screens.country.TeamsAdapter;
import com.garvotro.yallashoot.screens.country.TeamsState;

import javax.inject.Inject;

/**
 * The countries screen: the national teams to follow (getWorldCupTeams) and their list's adapter,
 * kept while the screen's view is made again.
 */
public class CountryViewModel extends ViewModel {

    public final TeamsState state;
    public final FavoriteTeamHelper favoriteTeams;
    public TeamsAdapter adapter;

    @Inject
    public CountryViewModel(NetworkHelper networkHelper, FavoriteTeamHelper favoriteTeams) {
        this.state = new TeamsState(new MutableLiveData<>(), networkHelper);
        this.favoriteTeams = favoriteTeams;
    }
}
