/*
 * Hosts the news screen as a fragment with two children held in NewsViewModel: a news list
 * fragment and a parent fragment built by NewsFragmentFactory. onViewCreated reads the nested flag
 * from the arguments, sets this screen's toolbar and the main toolbar to match, and reuses or
 * creates the list fragment with that flag. It then adds the parent fragment to
 * parent_fragment_container. Refreshes go through refreshNews or refreshNewsList, which call
 * fetchNews on the children. EventBus registration runs from onStart to onStop, an event swaps the
 * list fragment into a view the event names, and onDestroy removes both children.
 */
package com.garvotro.yallashoot.screens.news.allNews;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.screens.news.allNews.newsFragment.NewsParentFragment;
import com.garvotro.yallashoot.screens.news.allNews.newsList.NewsListFragment;
import com.garvotro.yallashoot.utility.eventBus.MessageReplaceItemWithFragment;

import com.garvotro.yallashoot.core.base.BaseFragment;
import com.garvotro.yallashoot.core.viewmodel.NewsViewModel;
import com.sports.app.ui.news.list.parent.NewsFragmentFactory;
import com.garvotro.yallashoot.utility.SessionManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import javax.inject.Inject;

import timber.log.Timber;

public class NewsActivity extends BaseFragment {
    public final static String TAG = NewsActivity.class.getSimpleName();
    @Inject
    public SessionManager sessionManager;
    public RelativeLayout toolbarLayout;
    public TextView noMatchesText;

    public FrameLayout backButton;
    public TextView titleText;
    public NewsViewModel viewModel;

    /**
     * Always refreshes the list fragment and fetches the parent fragment only when hasGo is set;
     * deepRefresh is passed to both.
     */
    public void refreshNews(boolean deepRefresh, boolean hasGo) {
        viewModel.newsListFragment.fetchNews(deepRefresh, false);
        if(hasGo) viewModel.newsParentFragment.fetchNews(deepRefresh,false);
    }

    /**
     * Refetches the list only when its shimmer is not showing, so a load in progress is not
     * repeated; if the check throws, for example when shimmerView is null, it fetches anyway. The
     * parent fragment is always fetched with deepRefresh true.
     */
    public void refreshNewsList() {
        NewsListFragment listFragment = viewModel.newsListFragment;
        try {
            if(listFragment.shimmerView.getVisibility() != View.VISIBLE) listFragment.fetchNews(false, false);
        } catch (Exception e) {
            listFragment.fetchNews(false, false);
        }
        viewModel.newsParentFragment.fetchNews(true,false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_news, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception ignore) {
        }

        // remove fragments
        try {
            // commitAllowingStateLoss is used because by onDestroy the host state may already be
            // saved, and a plain commit would then throw. Each child is removed in its own try, so
            // a failure on one still removes the other.
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.remove(viewModel.newsParentFragment);
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception ignore) {
        }

        try {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.remove(viewModel.newsListFragment);
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception ignore) {
        }

    }

    /**
     * The top-fragment key is TAG plus the nested flag, for example "NewsActivitytrue" when
     * nested, so a nested instance and a full-screen instance are told apart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageReplaceItemWithFragment message) {
        // Only the screen on top takes it: the event names a view of the screen that posted it.
        if (!((MainActivity) getActivity()).isTopFragment(TAG + viewModel.displayNested)) return;
        try {
            FragmentManager fragmentManager = getChildFragmentManager();
            Timber.d("DisplayHeaderNOW");
            // An attached list fragment is reached by popping the back stack to its entry, and
            // flag 0 keeps that entry. Otherwise the list fragment replaces whatever is in the
            // view the message names, under NewsListFragment.TAG, so onViewCreated can find it
            // again by tag.
            if(viewModel.newsListFragment.isAdded()) {
                Timber.d("DisplayHeaderNOW: isAdded");
                fragmentManager.popBackStackImmediate(NewsListFragment.TAG,0);
            }
            else {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(message.getMessage().getViewId(),viewModel.newsListFragment, NewsListFragment.TAG);
                fragmentTransaction.commit();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        try {
            Timber.d("NewsActivity: onResume: " + viewModel.newsList.size());
            // Only the top instance registers and refreshes: a full-screen instance refreshes on
            // every resume, and a nested one only when shouldLoadData allows.
            if(((MainActivity) getActivity()).isTopFragment(TAG + viewModel.displayNested)) {
                try {
                    if(!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
                } catch (Exception ignore) {
                }
                if(!viewModel.displayNested) {
                    refreshNews(false,false);
                } else {
                    if(shouldLoadData()) refreshNews(false,false);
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
            // The check is needed because onResume may already have registered this instance, and
            // EventBus rejects a second registration of the same subscriber.
            if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if(getContext() == null) return;
        try {
            // The nested flag is read first because the toolbar visibility, the list arguments and
            // the factory call all depend on it; a missing argument bundle leaves the earlier
            // value.
            if (getArguments().containsKey("extra_dispaly_news_nested"))
                viewModel.displayNested = getArguments().getBoolean("extra_dispaly_news_nested", false);
        } catch (Exception ignore) {
        }

        toolbarLayout = view.findViewById(R.id.relative_toolbar);
        noMatchesText =  view.findViewById(R.id.txv_no_matches_today);
        backButton =  view.findViewById(R.id.btn_back);
        titleText =  view.findViewById(R.id.txv_title);
        FrameLayout hambourgerBtn = view.findViewById(R.id.hambourger);
        if(sessionManager.isMenuEnabled()) hambourgerBtn.setVisibility(View.VISIBLE);
        else hambourgerBtn.setVisibility(View.GONE);

        // Full-screen mode shows both toolbars and hides the no-matches text; nested mode hides
        // both toolbars and shows the text.
        if(!viewModel.displayNested){
            toolbarLayout.setVisibility(View.VISIBLE);
            ((MainActivity)getActivity()).showMainToolbar();
            noMatchesText.setVisibility(View.GONE);
        } else {
            toolbarLayout.setVisibility(View.GONE);
            ((MainActivity)getActivity()).hideMainToolbar();
            noMatchesText.setVisibility(View.VISIBLE);
        }

        // first init
        FragmentManager childFragmentManager = getChildFragmentManager();
        boolean displayNested = viewModel.displayNested;
        // The list fragment is looked up by tag so that a recreated view reuses the one already in
        // the child manager. Its arguments are rewritten each time; setArguments throws once the
        // fragment's state is saved, and the catch absorbs that.
        NewsListFragment listFragment = (NewsListFragment) childFragmentManager.findFragmentByTag(NewsListFragment.TAG);
        Bundle listArguments = new Bundle();
        listArguments.putBoolean("extra_dispaly_news_nested", displayNested);
        if(listFragment == null) listFragment = new NewsListFragment();
        try {
            listFragment.setArguments(listArguments);
        } catch (Exception ignore) {
        }
        viewModel.newsListFragment = listFragment;

        try {
            viewModel.newsParentFragment = NewsFragmentFactory.create(getChildFragmentManager(),null,"news",viewModel.displayNested);
            FragmentManager parentFragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = parentFragmentManager.beginTransaction();
            // The four animations are enter, exit, pop-enter and pop-exit, in that order.
            fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, R.anim.fadein, R.anim.fadeout);
            // When the factory's fragment is already added, the back stack is popped to its tag
            // instead, because adding the same fragment twice throws.
            if(viewModel.newsParentFragment.isAdded()) {
                getChildFragmentManager().popBackStack(NewsParentFragment.TAG + "news",0);
            }
            else {
                fragmentTransaction.add(R.id.parent_fragment_container, viewModel.newsParentFragment, NewsParentFragment.TAG + "news");
                fragmentTransaction.commit();
            }
        } catch (Exception ignore) {
        }


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override           public void onClick(View view) {
                try {
                    getActivity().onBackPressed();
                } catch (Exception ignore) {
                }
            }
        });

        titleText.setOnClickListener(new View.OnClickListener() {
            @Override           public void onClick(View view) {
                // Tapping the title reloads the list only when it is not already loading, and
                // always reloads the parent fragment deeply.
                refreshNewsList();
            }
        });


        super.onViewCreated(view,savedInstanceState);
    }

    @Override
    public ViewModel getViewModel() {
        if(viewModel==null) viewModel = new ViewModelProvider(this,viewModelFactory).get(NewsViewModel.class);
        return viewModel;
    }

    public void refreshCurrentTab() {
        // Replays onResume to rerun its refresh logic, then resumes the parent child directly when
        // this instance is on top.
        onResume();
        try {
            if(((MainActivity) getActivity()).isTopFragment(TAG + viewModel.displayNested)) {
                BaseFragment parentFragment = viewModel.newsParentFragment;
                if(parentFragment != null) parentFragment.onResume();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }


    public boolean isFragmentSafe() {
        return true;
    }
}
