/*
 * Hosts three team tabs (favourites, most-followed and all teams) as child fragments, set up
 * through TabsController, plus an optional first-run tutorial. onViewCreated reuses any child
 * fragment already in the child fragment manager under its TAG, and keeps all three on
 * FavoriteViewModel so event handlers can reach them. It then loads the favourites on a background
 * thread. The fragment is on EventBus from onStart to onStop, and onMessageEvent acts on the tab
 * lists by event type. Screen orientation changes are passed on to TabsController.
 */
package com.garvotro.yallashoot.screens.teams.favorite;

import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.utility.eventBus.MessageEventFavoriteItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.garvotro.yallashoot.core.base.BaseFragment;
import com.garvotro.yallashoot.core.glide.GlideRequests;
import com.garvotro.yallashoot.common.viewmodel.FavoriteViewModel;
import com.garvotro.yallashoot.core.tabs.TabsController;
import com.garvotro.yallashoot.features.dialogs.TutorialDialogFragment;
import com.garvotro.yallashoot.features.teams.favorite.FavoriteBackListener;
import com.garvotro.yallashoot.features.teams.favorite.FavoriteTabListener;
import com.garvotro.yallashoot.features.teams.favorite.FavoriteFollowedFragment;
import com.garvotro.yallashoot.features.teams.favorite.FavoriteFavouritesFragment;
import com.garvotro.yallashoot.utility.SessionManager;
import com.garvotro.yallashoot.utility.AppMethods;
import com.garvotro.yallashoot.helpers.SearchController;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Despite its name, this is a BaseFragment placed inside MainActivity, not an Activity.
 */
public class FavoriteActivity extends BaseFragment {
    public static final String TAG = FavoriteActivity.class.getSimpleName();
    @Inject
    public SearchController searchController;
    @Inject
    public AppMethods imageLoader;
    @Inject
    public SessionManager drawerPolicy;
    public LinearLayout favoriteContainer;
    @Inject
    public TabsController tabsController;
    public FavoriteViewModel viewModel;
    public FrameLayout backButton;
    public TextView tutorialText;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            // Only landscape and portrait are forwarded. Other orientation values fall through
            // without effect. The catch covers a tabsController that is not ready yet.
            switch (newConfig.orientation) {
                case Configuration.ORIENTATION_LANDSCAPE:
                    tabsController.onLandscape();
                    break;
                case Configuration.ORIENTATION_PORTRAIT:
                    tabsController.onPortrait();
                    break;
            }
        } catch (Exception e) {
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_favourite, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Also unregisters here in case onStop did not leave it unregistered. The catch
            // absorbs the case where it is not registered.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventFavoriteItem event) {
        // Types 2, 3 and 4 map to the favourites, followed and all-teams tabs. Each of them asks
        // that tab's layout manager for its first visible position. Any other type is ignored.
        switch (event.getType()) {
            case 1:
                try {
                    // Type 1 turns on the header in the tab adapter and redraws only row 0, where
                    // that header sits.
                    tabsController.teamsAdapter.showHeader = true;
                    tabsController.teamsAdapter.notifyItemChanged(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                FavoriteAllFragment fragment = viewModel.allFragment;
                fragment.layoutManager.findFirstVisibleItemPosition();
                break;
            case 3:
                FavoriteFollowedFragment fragment2 = viewModel.followedFragment;
                fragment2.layoutManager.findFirstVisibleItemPosition();
                break;
            case 2:
                FavoriteFavouritesFragment fragment3 = viewModel.favouritesFragment;
                fragment3.layoutManager.findFirstVisibleItemPosition();
                break;


        }
    }

    @Override
    public void onResume() {
        try {
            // Registers only when MainActivity reports this fragment as the top one. The cast
            // fails, and the catch logs it, if the host is not MainActivity.
            if (((MainActivity) getActivity()).isTopFragment(TAG)) {
                try {
                    if (!EventBus.getDefault().isRegistered(this)) {
                        EventBus.getDefault().register(this);
                    }
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // The isRegistered check prevents a second registration when onResume has already
            // registered this fragment.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {

        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Returning here also skips the super.onViewCreated call at the end.
        if (getContext() == null) return;
        try {
            // With no arguments, getArguments() is null, and the catch keeps the existing
            // isFirstTime value.
            if (getArguments().containsKey("first_time"))
                viewModel.isFirstTime = getArguments().getBoolean("first_time", false);
        } catch (Exception e) {

        }
        favoriteContainer = view.findViewById(R.id.fav_container);
        backButton = view.findViewById(R.id.btn_back);
        tutorialText = view.findViewById(R.id.txv_tutorial);

        FrameLayout hambourger = view.findViewById(R.id.hambourger);
        // The menu button follows the session setting every time the view is created.
        if (drawerPolicy.isMenuEnabled()) {
            hambourger.setVisibility(View.VISIBLE);
        } else {
            hambourger.setVisibility(View.GONE);
        }


        // leaving this block early skips the back button listener but still loads the favourites below
        setup:
        if (getActivity() != null) {
            try {
                if (getContext() != null && getActivity() != null) {
                    ArrayList fragmentList = new ArrayList<>();
                    ArrayList<String> titleList = new ArrayList<>();
                    // Looking up existing children by TAG prevents duplicate tab fragments when
                    // the view is recreated. The instance that is found, or a new one, is stored
                    // on the view model for onMessageEvent.
                    FavoriteFavouritesFragment fragments = (FavoriteFavouritesFragment) getChildFragmentManager().findFragmentByTag(FavoriteFavouritesFragment.TAG);
                    viewModel.favouritesFragment = fragments == null ? new FavoriteFavouritesFragment() : fragments;
                    // Titles and fragments are added at the same index, so tab 0 is favourites,
                    // tab 1 is most-followed and tab 2 is all teams.
                    titleList.add(0, getContext().getResources().getString(R.string.favorite));
                    fragmentList.add(0, viewModel.favouritesFragment);
                    FavoriteFollowedFragment followedFragment = (FavoriteFollowedFragment) getChildFragmentManager().findFragmentByTag(FavoriteFollowedFragment.TAG);
                    viewModel.followedFragment = followedFragment == null ? new FavoriteFollowedFragment() : followedFragment;
                    titleList.add(1, getString(R.string.most_followrs_teams));
                    fragmentList.add(1, viewModel.followedFragment);
                    FavoriteAllFragment allFragment = (FavoriteAllFragment) getChildFragmentManager().findFragmentByTag(FavoriteAllFragment.TAG);
                    viewModel.allFragment = allFragment == null ? new FavoriteAllFragment() : allFragment;
                    titleList.add(2, getContext().getResources().getString(R.string.all_teams));
                    fragmentList.add(2, viewModel.allFragment);


                    // Glide.with(this) is cast to the app's GlideRequests type before it is passed
                    // on. The tab listener gets this fragment, so it can call back into it.
                    tabsController.setupTabs(getChildFragmentManager(), getActivity(), fragmentList, titleList, false, getView(), searchController, imageLoader, (GlideRequests) Glide.with(this),
                            new FavoriteTabListener(this));


                }
            } catch (Exception e) {

            }
            // Shown even when tab setup threw, since that failure is caught above.
            favoriteContainer.setVisibility(View.VISIBLE);


            try {
                if (viewModel.isFirstTime) {
                    // On a first visit, both the local hint and MainActivity's tutorial container
                    // are made visible before the dialog is shown.
                    tutorialText.setVisibility(View.VISIBLE);
                    ((MainActivity) getActivity()).tutorialContainer.setVisibility(View.VISIBLE);
                    // The dialog is shown only while the fragment is not destroyed and the
                    // activity is not finishing.
                    if (getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {

                        if (getActivity() == null || getActivity().isFinishing()) break setup;
                        FragmentManager fm = getChildFragmentManager();
                        FragmentTransaction transaction = fm.beginTransaction();
                        TutorialDialogFragment dialogFragment = new TutorialDialogFragment();
                        dialogFragment.show(transaction, "dialog");
                        dialogFragment.setCancelable(true);
                    }
                } else {
                    tutorialText.setVisibility(View.GONE);
                    ((MainActivity) getActivity()).showOnboarding(false);
                }
            } catch (Exception e) {

            }

            backButton.setOnClickListener(new FavoriteBackListener(this));
        }

        // Runs whether or not the setup block ran, so favourites are loaded even without an
        // activity. loadFavourites runs on AsyncTask's shared thread pool, off the main thread.
        new AsyncTask<Void, Void, Void>() {


            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    viewModel.loadFavourites();
                } catch (Exception e) {

                }
                return null;
            }

        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public ViewModel getViewModel() {
        // Created lazily on first use and cached. Its owner is this fragment.
        if (viewModel == null) {
            viewModel = (FavoriteViewModel) new ViewModelProvider(this, viewModelFactory).get(FavoriteViewModel.class);
        }
        return viewModel;
    }


    /**
     * Always true, so back navigation is never blocked from here.
     */
    public boolean allowsBackNavigation() {
        return true;
    }
}
