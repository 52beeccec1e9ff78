/*
 * Shows the comments for one event by handing nearly all work to a CommentFragmentHelper kept in
 * the CommentsViewModel, so the helper and its state outlive a recreated view. newInstance packs
 * the event id, type, live status and display flags into arguments. readArguments copies them into
 * the view model, and into the helper's view model once a helper exists. onCreateView builds the
 * helper once and asks it for the view. The lifecycle methods then drive the helper: onStart
 * registers it on the EventBus and onDestroy unregisters it. onResume attaches it as the
 * callbackHolder callback only when this fragment is on top and in the live layout, and onPause,
 * onStop and onDestroy detach it.
 */
package com.garvotro.yallashoot.screens.matches.matchProfile.timeline.goalComment.comments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.screens.matches.matchProfile.timeline.goalComment.GoalCommentActivity;
import com.garvotro.yallashoot.screens.news.newsDetails.NewDetailActivity;

import app.football.client.core.ads.AdManager;
import com.garvotro.yallashoot.core.base.BaseFragment;
import com.garvotro.yallashoot.core.viewmodel.CommentsViewModel;
import com.garvotro.yallashoot.utility.AppMethods;
import com.garvotro.yallashoot.utility.SessionManager;
import com.garvotro.yallashoot.core.network.ConnectivityReceiver;
import com.garvotro.yallashoot.core.network.RetryConnectionHelper;
import com.garvotro.yallashoot.core.repository.DataRepository;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Represent the comments screen
 */
@SuppressLint("ValidFragment")
public class CommentFragment extends BaseFragment {

    /**
     * The constant logTag.
     */
    public static final String logTag = CommentFragment.class.getSimpleName();
    /**
     * Injected dependencies are not used by the fragment itself; onCreateView passes them into the
     * helper's constructor, and adManager only supplies its ad config.
     */
    @Inject
    public AdManager adManager;
    @Inject
    public AppMethods eventTracker;
    @Inject
    public SessionManager dataStore;
    @Inject
    public ConnectivityReceiver connectivityReceiver;
    @Inject
    public RetryConnectionHelper retryConnectionHelper;
    @Inject
    public DataRepository dataRepository;
    /** False while a child of the screen must keep the back press. */
    public boolean canGoBack = true;
    /**
     * The Comment view model.
     */
    public CommentsViewModel viewModel;

    /**
     * default constructor
     */
    public CommentFragment() {
    }

    /**
     * method will create new instance of this fragment
     *
     * @param manager          the fragment manager used to look up an existing fragment
     * @param _parentFlag      defines if it is being called from parent fragment or not
     * @param _displayFragment should follow card layout or fullscreen
     * @param _eventId         the id of the event
     * @param type             the type of the comment
     * @return the existing fragment with the same tag, or a new one
     */
    public static CommentFragment newInstance(FragmentManager manager, boolean _parentFlag, final String _eventId, final int type, int _matchLiveCurrentStu, boolean _displayFragment, boolean handelKeyboard) {
        // The keys written here must match the ones readArguments checks. Concatenating with ""
        // turns a null event id into the text "null" rather than storing null.
        final Bundle bundle = new Bundle();
        bundle.putString("extra_event_id", "" + _eventId);
        bundle.putInt("extra_type", type);
        bundle.putInt("extra_match_live_stu", _matchLiveCurrentStu);
        bundle.putBoolean("extra_parent_fragmnet_manager", _parentFlag);
        Timber.d("EXTRA_DISPLAY_FRAGMENT_IN_ADAPTER: " + _displayFragment);
        bundle.putBoolean("displayFragment", _displayFragment);
        bundle.putBoolean("handleKeyboardChange", handelKeyboard);
        // reuse an existing fragment with the same tag
        CommentFragment fragment = (CommentFragment) manager.findFragmentByTag(logTag + _eventId + "-" + type);
        // The lookup tag is logTag + eventId + "-" + type, e.g. "CommentFragment42-1" for event 42
        // and type 1. onResume asks MainActivity about the same string to decide whether this
        // fragment is on top.
        if (null==fragment)
            fragment=new CommentFragment();
        // setArguments throws once the fragment is added and its state saved. The exception is
        // swallowed, so a reused fragment then keeps its earlier arguments.
        try {
            fragment.setArguments(bundle);
        } catch (Exception ignored) {
            // do nothing
        }
        return fragment;
    }

    /**
     * Override method
     * What happens when back pressed
     *
     * @return true to block the back button, false otherwise
     */
    public boolean shouldBlockBackPress() {
        // Back is blocked only when the helper's fragment is a CommentFragment whose canGoBack is
        // false; in every other case the press is allowed.
        if (viewModel.helper.fragment instanceof CommentFragment) {
            try {
                return !((CommentFragment) viewModel.helper.fragment).canGoBack;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Closes the reply input.
     */
    public void closeReplyInput() {
        // Delegates to the helper so that a host can close the reply input without reaching into
        // the helper.
        viewModel.helper.closeReply(false);
    }

    @Override
    public ViewModel getViewModel() {
        // Created lazily with the base class factory and scoped to this fragment, so the same view
        // model and the helper stored in it come back after a configuration change.
        if (viewModel == null)
            viewModel = new ViewModelProvider(this,viewModelFactory).get(CommentsViewModel.class);
        return viewModel;
    }

    public boolean isSwipeBackEnabled() {
        return false;
    }

    /**
     * will read the arguments and init values
     */
    private void readArguments() {
        try {
            // Each key is copied only if present, so a missing key leaves the previous value in
            // place. The value is mirrored into helper.viewModel when a helper exists. If
            // getArguments() is null, the exception is caught and every field stays as it was.
            if (getArguments().containsKey("extra_event_id")) {
                viewModel.eventId = getArguments().getString("extra_event_id");
                if (null != viewModel.helper)
                    viewModel.helper.viewModel.eventId = getArguments().getString("extra_event_id");
            }
            if (getArguments().containsKey("extra_type")) {
                viewModel.type = getArguments().getInt("extra_type");
                if (null != viewModel.helper)
                    viewModel.helper.viewModel.type = getArguments().getInt("extra_type");
            }
            if (getArguments().containsKey("displayFragment")) {
                // The displayFragment flag is stored as isLive; for example, passing
                // _displayFragment = true in newInstance sets isLive to true here.
                viewModel.isLive = getArguments().getBoolean("displayFragment");
                Timber.d("EXTRA_DISPLAY_FRAGMENT_IN_ADAPTER2: " + viewModel.isLive);
                if (null != viewModel.helper)
                    viewModel.helper.viewModel.isLive = getArguments().getBoolean("displayFragment");

            }
            if (getArguments().containsKey("extra_parent_fragmnet_manager")) {
                viewModel.isLanding = getArguments().getBoolean("extra_parent_fragmnet_manager");
                if (null != viewModel.helper)
                    viewModel.helper.viewModel.isLanding = getArguments().getBoolean("extra_parent_fragmnet_manager");
            }
            if (getArguments().containsKey("extra_match_live_stu")) {
                viewModel.matchLiveStatus = getArguments().getInt("extra_match_live_stu");
                if (null != viewModel.helper)
                    viewModel.helper.viewModel.matchLiveStatus = getArguments().getInt("extra_match_live_stu");
            }

            if (getArguments().containsKey("handleKeyboardChange")) {
                viewModel.handleKeyboardChange = getArguments().getBoolean("handleKeyboardChange");
                if (null != viewModel.helper)
                    viewModel.helper.viewModel.handleKeyboardChange = getArguments().getBoolean("handleKeyboardChange");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.d("onCreateView");
        // without an activity nothing can be created
        if (getActivity() == null)
            return null;
        // Arguments must be read before the helper is built, because its constructor takes
        // isLanding and isLive from the view model.
        readArguments();
        //check If the view already created
        if (viewModel.helper == null) {
            Timber.d("THENEWSState:CommentFragment" + "onCreateView#:" + viewModel.isLive);
            // create the view and inflater init
            viewModel.helper = new CommentFragmentHelper(getChildFragmentManager(), this, viewModel.isLanding, viewModel.isLive, dataStore, viewModel, connectivityReceiver, retryConnectionHelper, eventTracker,
                    dataRepository, adManager.getAdConfig());
            // check which screen hosts this fragment
            try {
                // With no parent fragment, getTag() throws; the catch then leaves
                // commentEventSource unset, which is also the outcome for a news details parent.
                final Fragment currentFragment = getParentFragment();
                Timber.d("currentFragment.getTag: " + currentFragment.getTag());
                if (currentFragment instanceof NewDetailActivity) {
                    // nothing to set for the news details screen
                } else if (currentFragment instanceof GoalCommentActivity) {
                    // Only a GoalCommentActivity parent hands its listener to the helper as the
                    // source of comment events.
                    viewModel.helper.commentEventSource = ((GoalCommentActivity) currentFragment).listener;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The activity is set only when the helper is first built. A reused helper keeps the
            // activity it got then.
            viewModel.helper.activity = getActivity();
        }
        try {
            // createView runs on every onCreateView, including when the helper was reused, so a
            // new view tree is inflated each time while the helper's state is kept. If it fails,
            // the fragment returns whatever fragmentView the helper holds.
            viewModel.helper.createView(inflater, container);
        } catch (final Exception e) {
            // ignored
        }
        return viewModel.helper != null ? viewModel.helper.fragmentView : null;
    }

    @Override
    public void onDestroy() {
        Timber.d("onDestroy");
        // Each cleanup step has its own try, so a failure in unregistering does not skip clearing
        // the callback holder.
        final CommentFragmentHelper tempAdapterDelegates = viewModel.helper;
        if (tempAdapterDelegates != null) {
            try {
                EventBus.getDefault().unregister(tempAdapterDelegates);
            } catch (Exception ignored) {
            }
            try {
                if (tempAdapterDelegates.callbackHolder != null)
                    tempAdapterDelegates.callbackHolder.callback = null;
            } catch (Exception ignored) {
            }
            try {
                if (tempAdapterDelegates.callbackHolder != null)
                    tempAdapterDelegates.callbackHolder.clear();
            } catch (Exception ignored) {
            }
        }
        super.onDestroy();
    }


    @Override
    public void onPause() {
        Timber.d("onPause");
        final CommentFragmentHelper tempAdapterDelegates = viewModel.helper;
        if (tempAdapterDelegates != null) {
            try {
                // The shimmer is stopped only in the live layout; otherwise it is left alone.
                if (tempAdapterDelegates.viewModel.isLive)
                    tempAdapterDelegates.shimmerContainer.stopShimmer();
            } catch (Exception ignored) {
            }
            try {
                if (tempAdapterDelegates.callbackHolder != null)
                    tempAdapterDelegates.callbackHolder.callback = null;
            } catch (Exception ignored) {
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        Timber.d("onResume");
        final CommentFragmentHelper tempAdapterDelegates = viewModel.helper;
        if (tempAdapterDelegates != null) {
            Timber.d("THENEWSState:onResume: " + tempAdapterDelegates.viewModel.type);
            try {
                // The shimmer restarts only while its container is visible, which avoids animating
                // a hidden placeholder.
                if (tempAdapterDelegates.shimmerContainer.getVisibility() == View.VISIBLE)
                    tempAdapterDelegates.shimmerContainer.startShimmer();
            } catch (Exception ignored) {
            }
            // inside a parent fragment manager the fragment is active only when it is on top
            boolean isOnTop;
            // Inside a parent fragment manager, the fragment is treated as active only when
            // MainActivity reports its tag as the top fragment. A missing activity, or one that is
            // not a MainActivity, counts as not on top.
            if (tempAdapterDelegates.viewModel.isLanding) {
                try {
                    if (tempAdapterDelegates.activity != null) {
                        isOnTop = ((MainActivity) tempAdapterDelegates.activity).isTopFragment(logTag + tempAdapterDelegates.viewModel.eventId + "-" + tempAdapterDelegates.viewModel.type);
                    } else {
                        isOnTop = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    isOnTop = false;
                }
            } else {
                isOnTop = true;
            }
            try {
                // The helper is attached as the callback, and the container padding reset, only
                // when the fragment is both on top and live; otherwise onPause or onStop leave the
                // callback cleared.
                if (isOnTop && tempAdapterDelegates.viewModel.isLive) {
                    tempAdapterDelegates.constraintContainer.setPadding(0, 0, 0, 0);
                    if (tempAdapterDelegates.callbackHolder != null)
                        tempAdapterDelegates.callbackHolder.callback = tempAdapterDelegates;
                }
            } catch (Exception ignored) {
            }
            // The comments view is updated only when commentsClosed equals currentState(). If both
            // are true, it is shown and reloaded; if both are false, it is hidden and the reply
            // closed. When they differ, nothing changes here.
            if (tempAdapterDelegates.viewModel.commentsClosed == tempAdapterDelegates.viewModel.currentState()) {
                if (tempAdapterDelegates.viewModel.currentState()) {
                    tempAdapterDelegates.showCommentsView(); tempAdapterDelegates.loadData(false);
                } else {
                    tempAdapterDelegates.hideCommentsView();
                    tempAdapterDelegates.closeReply(false);
                }
            }
        }
        super.onResume();
    }

    @Override
    public void onStart() {
        Timber.d("onStart");
        Timber.d("COMMENTONSTART: " + viewModel.helper);
        final CommentFragmentHelper tempAdapterDelegates = viewModel.helper;
        if (tempAdapterDelegates != null) {
            try {
                // EventBus throws on a second registration of the same subscriber. The check
                // matters because registration happens on every onStart while unregistering
                // happens only in onDestroy.
                if (!EventBus.getDefault().isRegistered(tempAdapterDelegates)) {
                    EventBus.getDefault().register(tempAdapterDelegates);
                }
            } catch (Exception ignored) {
            }
        }

        super.onStart();
    }

    @Override
    public void onStop() {
        Timber.d("onStop");
        final CommentFragmentHelper tempAdapterDelegates = viewModel.helper;
        if (tempAdapterDelegates != null) {
            try {
                // Detaching the callback on stop keeps a stopped fragment from receiving
                // callbacks.
                if (tempAdapterDelegates.callbackHolder != null)
                    tempAdapterDelegates.callbackHolder.callback = null;
            } catch (Exception ignored) {
            }
        }
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onCreateView");
        try {
            // This second read also reaches helper.viewModel, which the first read in onCreateView
            // skips while no helper exists. initViews then runs with the arguments in place.
            readArguments();
            viewModel.helper.initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The base asks for the comments when the screen is first shown. */
    @Override
    public void getData() {
        // Loads comments through the helper, which must already exist from onCreateView.
        viewModel.helper.loadData(false);
    }
}
