/*
 * Hosts one news item's detail view and its comments panel as child fragments. newInstance reuses
 * a fragment already tagged TAG plus the news ID, or creates one, and passes the NewsObject as
 * JSON with the notification flag and comment id as arguments. onViewCreated decodes those into
 * NewDetailViewModel, then setupComments prepares a NewsDetailFragment, keeping it only in the
 * view model, and places a CommentFragment in parent_fragment_container. The fragment listens on
 * EventBus between onStart/onResume and onStop/onDestroy. A MessageReplaceItemWithFragment event
 * shows the stored detail fragment in the view id the event carries. onResume installs a left-edge
 * Slidr swipe once per view, and onDestroy removes the child fragments.
 */
package com.garvotro.yallashoot.screens.news.newsDetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.base.BaseFragment;
import com.garvotro.yallashoot.core.model.NewsObject;
import com.garvotro.yallashoot.core.viewmodel.NewDetailViewModel;
import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.screens.matches.matchProfile.timeline.goalComment.comments.CommentFragment;
import com.garvotro.yallashoot.utility.SessionManager;
import com.garvotro.yallashoot.utility.eventBus.MessageReplaceItemWithFragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.r0adkll.slidr.Slidr;
import com.r0adkll.slidr.model.SlidrConfig;
import com.r0adkll.slidr.model.SlidrPosition;

import java.lang.reflect.Type;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class NewDetailActivity extends BaseFragment {
    public NewDetailViewModel viewModel;
    public static final String TAG = NewDetailActivity.class.getSimpleName();

    @Inject
    public SessionManager session;

    public static NewDetailActivity newInstance(FragmentManager fragmentManager, NewsObject newsObject, boolean fromNotification, int commentId) {
        // The tag TAG + news ID is the same one onResume checks with isTopFragment, so each news
        // item maps to at most one found instance.
        NewDetailActivity fragment = (NewDetailActivity) fragmentManager.findFragmentByTag(TAG + newsObject.getID());
        if (fragment == null) {
            fragment = new NewDetailActivity();
        }


        // Any failure while serializing or setting arguments is swallowed, so the returned
        // fragment may keep its earlier arguments.
        try {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass captures NewsObject as the Gson type; the keys
            // below must match the ones read back in onViewCreated and setupComments.
            String objectString = gson.toJson(newsObject, new TypeToken<NewsObject>() {
            }.getType());

            Bundle bundle = new Bundle();
            bundle.putString("news_object_extra", objectString);
            bundle.putBoolean("extra_from_notification", fromNotification);
            bundle.putInt("extra_comment_id", commentId);

            fragment.setArguments(bundle);
        } catch (Exception e) {
        }

        return fragment;
    }

    /**
     * Shows the comment panel while the session's menu is enabled and hides it otherwise. A missing
     * commentFragment or panel is only logged.
     */
    public final void updateCommentPanel() {
        NewDetailViewModel viewModel = this.viewModel;
        boolean menuEnabled = session.isMenuEnabled();
        if (menuEnabled) {
            try {
                this.viewModel.commentFragment.viewModel.helper.showCommentsView();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                this.viewModel.commentFragment.viewModel.helper.hideCommentsView();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_news_detail, container, false);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Unregistering also happens in onStop; errors from a second unregister are ignored.
            EventBus.getDefault().unregister((NewDetailActivity.this));
        } catch (Exception e) {

        }
        try {
            // The tag logTag + news ID + "-1" is built exactly as setupComments builds it when
            // adding the comment fragment.
            Fragment fragment = getParentFragmentManager().findFragmentByTag(CommentFragment.logTag + viewModel.newsObject.getID() + "-1");

            if (fragment != null) {
                FragmentManager fragmentManager = getParentFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(fragment);
                // commitAllowingStateLoss is used because onDestroy can run after the state is
                // saved, when a plain commit throws IllegalStateException.
                fragmentTransaction.commitAllowingStateLoss();
            }
        } catch (Exception e) {

        }
        try {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // A null commentFragment or a fragment not in this manager makes the removal fail
            // silently through the empty catch.
            fragmentTransaction.remove(viewModel.commentFragment);
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {

        }
        try {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(viewModel.newsDetailFragment);
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {

        }
    }


    /**
     * Delivered on the main thread because it performs fragment transactions.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageReplaceItemWithFragment event) {

        try {


            FragmentManager fragmentManager = getChildFragmentManager();
            Timber.d("DisplayHeaderNOW");
            // If already added, popBackStack with flags 0 pops every entry above the one named
            // FRAGMENT_TAG and keeps that entry, so it returns to the detail view instead of
            // adding it again.
            if (viewModel.newsDetailFragment.isAdded()) {
                Timber.d("DisplayHeaderNOW: isAdded");
                fragmentManager.popBackStack("" + NewsDetailFragment.FRAGMENT_TAG, 0);
            } else {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // The target container comes from the event, so the sender decides where the
                // detail fragment appears.
                fragmentTransaction.replace(event.getMessage().getViewId(), viewModel.newsDetailFragment, "" + NewsDetailFragment.FRAGMENT_TAG);
                // A plain commit throws after state is saved; that case ends in the catch below
                // and nothing is shown.
                fragmentTransaction.commit();
            }


        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onResume() {
        try {
            MainActivity mainActivity = (MainActivity) getActivity();
            // The bus registration and swipe setup apply only while this news item's fragment is
            // the top one in MainActivity.
            if (mainActivity.isTopFragment(TAG + viewModel.newsObject.getID())) {

                try {
                    if (!EventBus.getDefault().isRegistered((NewDetailActivity.this))) {
                        EventBus.getDefault().register((NewDetailActivity.this));
                    }
                } catch (Exception e) {

                }
                // Created once per view, so repeated resumes do not attach another handler
                // to frame_container.
                if (viewModel.swipeHandler == null) {

                    // Slidr.replace attaches a left-edge swipe to frame_container; keeping the
                    // result makes later resumes skip this block until onViewCreated resets it.
                    View frame_container = getView().findViewById(R.id.frame_container);
                    final SlidrConfig.Builder transitionConfig = new SlidrConfig.Builder();
                    transitionConfig.position(SlidrPosition.LEFT);
                    viewModel.swipeHandler = Slidr.replace(frame_container, transitionConfig.build());
                }

            }
        } catch (Exception e) {
            e.printStackTrace();

        }

        try {
            // The comment child is resumed by hand here; a null commentFragment is silently
            // ignored.
            viewModel.commentFragment.onResume();

        } catch (Exception e) {

        }
        super.onResume();
    }


    @Override
    public void onStart() {
        super.onStart();
        try {
            // Registration is guarded because onResume may already have registered this instance,
            // and registering twice is avoided.
            if (!EventBus.getDefault().isRegistered((NewDetailActivity.this))) {
                EventBus.getDefault().register((NewDetailActivity.this));
            }
        } catch (Exception e) {

        }


    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            EventBus.getDefault().unregister((NewDetailActivity.this));
        } catch (Exception e) {

        }
        try {
            // Mirrors onResume by forwarding the stop to the comment fragment.
            viewModel.commentFragment.onStop();

        } catch (Exception e) {

        }

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (getContext() == null) {
            return;
        }


        // Cleared for each new view so the next onResume attaches a swipe handler to the new
        // frame_container.
        viewModel.swipeHandler = null;
        try {
            // Keys match newInstance; a missing key keeps the previous view-model value, and a
            // null argument bundle skips all three reads through the catch.
            if (getArguments().containsKey("news_object_extra")) {
                Gson gson = new Gson();
                Type type = new TypeToken<NewsObject>() {}.getType();
                viewModel.newsObject = gson.fromJson(getArguments().getString("news_object_extra"), type);
            }
            if (getArguments().containsKey("extra_from_notification")) {
                viewModel.fromNotification = getArguments().getBoolean("extra_from_notification", false);
            }
            if (getArguments().containsKey("extra_comment_id")) {
                viewModel.commentId = getArguments().getInt("extra_comment_id", 0);
            }
        } catch (Exception e) {
        }

        try {
            // Must run after the arguments are decoded, because setupComments reads newsObject,
            // fromNotification and commentId from the view model.
            setupComments();
        } catch (Exception e) {

        }
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * Runs this fragment's own onResume, then resumes the stored detail fragment if this item is
     * on top, then resumes the comment fragment.
     */
    public void onResumeWithChildren() {

        onResume();
        try {

            MainActivity mainActivity = (MainActivity) getActivity();
            if (mainActivity.isTopFragment(TAG + viewModel.newsObject.getID())) {

                if (viewModel.newsDetailFragment != null) {
                    viewModel.newsDetailFragment.onResume();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        try {
            viewModel.commentFragment.onResume();

        } catch (Exception e) {

        }
    }

    /**
     * Returns without effect when arguments or the host activity are missing; otherwise it
     * prepares the detail fragment and adds or restores the comments fragment.
     */
    public final void setupComments() {
        if (getArguments() == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        Timber.d("initializeNow");

        NewDetailViewModel viewModel = this.viewModel;

        FragmentManager supportFragmentManager = getChildFragmentManager();
        // Both names refer to the child manager, so the detail fragment is looked up among this
        // fragment's own children.
        FragmentManager parentSupportFragmentManager = supportFragmentManager;
        NewsObject newsObject = viewModel.newsObject;
        boolean fromNotification = viewModel.fromNotification;
        int commentId = viewModel.commentId;
        // Reuses a detail fragment already registered under FRAGMENT_TAG and otherwise creates a
        // new one; either way it gets fresh arguments below.
        NewsDetailFragment fragment = (NewsDetailFragment) parentSupportFragmentManager.findFragmentByTag("" + NewsDetailFragment.FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new NewsDetailFragment();

        }

        try {
            Gson gson = new Gson();
            String objectString = gson.toJson(newsObject, new TypeToken<NewsObject>() {}.getType());

            Bundle bundle = new Bundle();
            bundle.putString("news_object_extra", objectString);
            bundle.putBoolean("extra_from_notification", fromNotification);
            bundle.putInt("extra_comment_id", commentId);

            fragment.setArguments(bundle);
        } catch (Exception e) {
        }

        // Only stored here; onMessageEvent puts it into the view id named by the event.
        viewModel.newsDetailFragment = fragment;

        try {
            Timber.d("DISPLAYCOMMENTSNOW222");

            // A null newsObject makes getID() throw, which lands in the catch below, and no
            // comments fragment is shown.
            this.viewModel.commentFragment = CommentFragment.newInstance(getChildFragmentManager(), false, "" + this.viewModel.newsObject.getID(), 1, -1, true, true);

            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // A new fragment is put into parent_fragment_container under the tag onDestroy looks
            // up; one already added is brought back by popping to that tag with flags 0.
            if (!this.viewModel.commentFragment.isAdded()) {
                fragmentTransaction.replace(R.id.parent_fragment_container, this.viewModel.commentFragment, CommentFragment.logTag + this.viewModel.newsObject.getID() + "-1");
                fragmentTransaction.commit();
            } else {
                getChildFragmentManager().popBackStack(CommentFragment.logTag + this.viewModel.newsObject.getID() + "-1", 0);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public boolean isFullScreen() {
        return true;
    }

    @Override
    public ViewModel getViewModel() {
        // Created once through the factory and cached in the public field read by every method
        // above.
        if (viewModel == null) {
            ViewModelProvider viewModelProvider = new ViewModelProvider(this, viewModelFactory);
            viewModel = viewModelProvider.get(NewDetailViewModel.class);
        }
        return viewModel;
    }

}
