/*
 * Shows a list of users fetched from the network in a RecyclerView. getData makes the progress bar
 * visible and calls loadUsers with the refresh flag kept in the view model. loadUsers starts an
 * asynchronous getAllUsers request through the repository's network helper and observes a fresh
 * live data for its result. On the first emission the observer removes itself and hides the
 * progress bar. On success it stores the items in users and builds a new UsersAdapter through
 * showUsers, then passes the resource to the inherited handleResource. The view model is created
 * lazily by getViewModel and carries the refresh flag and the repository between calls.
 */
package com.garvotro.yallashoot.screens.users.bestUsers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.model.UserObject;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import com.garvotro.yallashoot.core.base.BaseFragment;
import com.garvotro.yallashoot.core.network.Resource;
import app.client.main.core.network.AllUsersCallback;
import com.garvotro.yallashoot.core.helper.NetworkHelper;
import app.client.main.core.viewmodel.UsersViewModel;
import app.client.main.ui.users.best.BackClickListener;
import app.client.main.ui.users.best.SearchTextWatcher;
import app.client.main.ui.users.best.UserRepository;
import app.client.main.ui.users.best.UsersAdapter;

import java.util.List;

import timber.log.Timber;

@SuppressWarnings("ALL")
public class BestUserActivity extends BaseFragment {

    public UsersViewModel viewModel;
    /**
     * users is the list shown on screen; loadUsers either replaces it with the fetched items or
     * appends to them, and showUsers also hands it to the adapter's ranking field.
     */
    public List<UserObject> users, allUsers;
    public LinearLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public CircularProgressBar loadingProgress;
    public AppCompatEditText searchEditText;
    public FrameLayout backButton;

    /**
     * Inverts the inherited isLoading flag.
     */
    public boolean isNotLoading() {
        return !isLoading;
    }

    /**
     * A new adapter is built on every call instead of updating the old one, and a null list does
     * nothing. When called from loadUsers, the list passed in and activity.users are the same
     * object, so the adapter's items and its ranking refer to one list.
     */
    public static void showUsers(BestUserActivity activity, List users) {
        if (users != null) {
            try {
                UsersAdapter adapter = new UsersAdapter(activity.getContext(),
                        activity.getActivity(), users);
                adapter.ranking = activity.users;
                activity.recyclerView.setAdapter(adapter);
            }
            catch (Exception e) {
            }
        }
    }
    public boolean isHamburgerEnabled() {
        return true;
    }

    @Override
    public void getData() {
        // The flag saved in the view model decides whether this load appends to or replaces the
        // current list; loadUsers clears it after a successful response.
        boolean isRefreshing = viewModel.isRefreshing;
        try {
            loadingProgress.setVisibility(View.VISIBLE);

            loadUsers(isRefreshing);
        }
        catch (Exception e) {
        }
    }

    public final void loadUsers(boolean refresh) {
        viewModel.isRefreshing = refresh;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        UserRepository repository = viewModel.repository;
        // A new live data for each request, so the observer below only sees this request's result;
        // AllUsersCallback is handed this same instance.
        MutableLiveData mutableLiveData = new MutableLiveData();
        repository.liveData = mutableLiveData;
        NetworkHelper networkHelper = repository.networkHelper;
        Timber.d(NetworkHelper.TAG + "getAllUsers");
        networkHelper.apiClient.getService().getAllUsers(networkHelper.accountHelper.getUserToken(), 1, 0)
                .enqueue(new AllUsersCallback(networkHelper, mutableLiveData));
        repository.liveData.removeObservers(viewLifecycleOwner);
        final LiveData liveData = repository.liveData;

        liveData.observe(getViewLifecycleOwner(), new Observer<Resource>() {
            @Override
            public void onChanged(Resource o) {
                if(getContext()!=null) {
                    try {
                        // Removing the observer on its first emission means each request's result
                        // is handled once.
                        liveData.removeObservers(getViewLifecycleOwner());
                    } catch (Exception e) {
                    }
                    try{
                        loadingProgress.setVisibility(View.GONE);
                    } catch (Exception e) {
                    }

                    try {
                        if(o instanceof Resource.Success) {

                            viewModel.isRefreshing = false;
                            // Appends when refresh is true and a list exists, otherwise replaces the list.
                            if(refresh && users != null)
                                users.addAll((List<UserObject>) ((ResultModelBase) ((Resource.Success) o).data).getItems());
                            else
                                users = (List<UserObject>)  ((ResultModelBase) ((Resource.Success) o).data).getItems();
                            ((ResultModelBase) ((Resource.Success) o).data).getPages_count();
                            // Example: with refresh true and 10 users already held, a response of
                            // 5 items shows 15 users; with refresh false exactly those 5 are
                            // shown.
                            showUsers(BestUserActivity.this, users);

                        }else {
                            loadingProgress.setVisibility(View.GONE);
                        }

                    } catch (Exception e) {
                    }

                    // Runs after both successful and failed results, but only while the fragment
                    // still has a context.
                    handleResource(o, false, null, getTag());
                }
            }

        });

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.activity_best_user, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Without a context, no views are looked up and super.onViewCreated is skipped.
        if(getContext()==null)return;
        recyclerView = view.findViewById(R.id.recycle);

        loadingProgress = view.findViewById(R.id.loading_progress);
        searchEditText = view.findViewById(R.id.edt_search_league);

        noInternetLayout = view.findViewById(R.id.no_internet);
        backButton = view.findViewById(R.id.btn_back);
        FrameLayout hambourger=view.findViewById(R.id.hambourger);

        // The hamburger frame follows the session setting here, whatever isHamburgerEnabled
        // returns.
        if (sessionManager.isMenuEnabled()) {
            hambourger.setVisibility(View.VISIBLE);
        }
        else{
            hambourger.setVisibility(View.GONE);
        }

        searchEditText.addTextChangedListener(new SearchTextWatcher(this));

        // RecyclerView needs a layout manager before it can lay out the rows that showUsers
        // supplies later.
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        backButton.setOnClickListener(new BackClickListener(this));

        // super is called last, after recyclerView, loadingProgress and the inherited
        // noInternetLayout have been assigned.
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public ViewModel getViewModel() {
        // Created once per fragment through the inherited viewModelFactory; later calls return the
        // cached instance.
        if (viewModel == null)
            viewModel = new ViewModelProvider(this, viewModelFactory)
                    .get(UsersViewModel.class);
        return viewModel;
    }
}
