package com.garvotro.yallashoot.core.viewmodel;

import androidx.lifecycle.ViewModel;

import com.garvotro.yallashoot.core.model.MatchObject;
import com.garvotro.yallashoot.screens.matches.matchProfile.matchInfo.MatchInfoRepository;

import javax.inject.Inject;

/**
 * State of the match details tab and of its channel, commentator and stadium dialogs: the match
 * shown ({@link #matchData}, copied from the match screen) and the requests' repository.
 */
public class MatchInfoViewModel extends ViewModel {

    public final MatchInfoRepository repository;
    public MatchObject matchData;

    @Inject
    public MatchInfoViewModel(MatchInfoRepository repository) {
        this.repository = repository;
    }
}
