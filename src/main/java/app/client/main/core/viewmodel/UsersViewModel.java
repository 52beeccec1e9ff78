package app.client.main.core.viewmodel;

import androidx.lifecycle.ViewModel;

import app.client.main.ui.users.best.UserRepository;

import javax.inject.Inject;

/**
 * State of the users ranking (BestUserActivity): its request holder and whether the last load was
 * an append.
 */
public class UsersViewModel extends ViewModel {

    /** True while a load that appends is under way, cleared when it succeeds. */
    public boolean isRefreshing;
    public final UserRepository repository;

    @Inject
    public UsersViewModel(UserRepository repository) {
        this.repository = repository;
    }
}
