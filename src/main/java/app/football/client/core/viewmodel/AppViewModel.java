package app.football.client.core.viewmodel;

import androidx.lifecycle.ViewModel;

import app.football.client.screens.main.MainRepository;

import javax.inject.Inject;

/**
 * MainActivity's state (its appState): how many screens it holds, whether its intent is still to
 * be handled, the video player's full-screen and settings state, and the main repository.
 */
public class AppViewModel extends ViewModel {

    /** The number of fragments at the last resumeOrStopFragments. */
    public int fragmentCount;
    /** Whether the intent's destination is still to be opened (each intent once). */
    public boolean shouldHandleIntent = true;
    /** Set while the video player is full screen. */
    public boolean isFullScreen;
    /** Set while the video player's settings differ from normal; back reverts them first. */
    public boolean isVideoSettingsChanged;
    public MainRepository repository;

    @Inject
    public AppViewModel(MainRepository repository) {
        this.repository = repository;
    }
}
