package com.garvotro.yallashoot.core.viewmodel;

import androidx.lifecycle.ViewModel;

import com.garvotro.yallashoot.screens.matches.matches.MatchesFragment;

import javax.inject.Inject;

import app.football.client.screens.main.MainRepository;

/**
 * The home screen's state: the shown date (dd/MM/yyyy) and the day's matches list it holds.
 */
public class MainViewModel extends ViewModel {

    public MatchesFragment matchesFragment;
    public String date;
    public MainRepository repository;

    @Inject
    public MainViewModel(MainRepository repository) {
        this.repository = repository;
    }
}
