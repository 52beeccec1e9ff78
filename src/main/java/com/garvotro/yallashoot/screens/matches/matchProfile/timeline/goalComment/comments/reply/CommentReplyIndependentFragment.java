/*
 * Shows the replies to a comment identified by event id, comment id and type, delegating to a
 * CommentReplyHelper stored as replyHelper in the CommentsViewModel. onCreateView builds the
 * helper when absent, and onViewCreated copies the arguments into the helper's view model before
 * initViews. The fragment is the helper's Listener and sends every resource to handleResource.
 * onResume attaches the helper as the callback and restarts the shimmer, onPause undoes both, and
 * onDestroy clears the callback holder and drops the helper so a later view builds a new one.
 */
package com.garvotro.yallashoot.screens.matches.matchProfile.timeline.goalComment.comments.reply;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.football.client.core.ads.AdManager;
import com.garvotro.yallashoot.core.network.ConnectivityReceiver;
import com.garvotro.yallashoot.core.network.Resource;
import com.garvotro.yallashoot.core.network.RetryConnectionHelper;
import com.garvotro.yallashoot.core.repository.DataRepository;
import com.garvotro.yallashoot.core.base.BaseFragment;
import com.garvotro.yallashoot.core.viewmodel.CommentsViewModel;
import com.garvotro.yallashoot.utility.AppMethods;
import com.garvotro.yallashoot.utility.SessionManager;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * This class is used to control the reply for comments
 */
public class CommentReplyIndependentFragment extends BaseFragment implements CommentReplyHelper.Listener {
    public static final String TAG = CommentReplyIndependentFragment.class.getSimpleName();
    /**
     * Injected values are handed to the CommentReplyHelper constructor; adManager contributes only
     * its ad config.
     */
    @Inject
    public AppMethods eventTracker;
    @Inject
    public SessionManager dataStore;
    @Inject
    public AdManager adManager;
    @Inject
    public ConnectivityReceiver connectivityReceiver;
    @Inject
    public RetryConnectionHelper retryConnectionHelper;
    @Inject
    public DataRepository dataRepository;
    /** False while a child of the screen must keep the back press. */
    public boolean canGoBack = true;

    public CommentsViewModel viewModel;

    /**
     * Read the data from arguments
     */
    private void readArguments() {
        try {
            // Unlike the bottom sheet variant, this reads a numeric comment id rather than a
            // serialized comment object. Absent keys leave fields unchanged, and an exception
            // skips the remaining keys.
            if (getArguments().containsKey("extra_event_id")) {
                viewModel.replyHelper.viewModel.eventId = getArguments().getString("extra_event_id");
            }
            if (getArguments().containsKey("extra_comment_comment_id")) {
                viewModel.replyHelper.viewModel.commentId = getArguments().getInt("extra_comment_comment_id");
            }
            if (getArguments().containsKey("extra_type")) {
                viewModel.replyHelper.viewModel.type = getArguments().getInt("extra_type");
            }
        } catch (Exception ignored) {
            // empty
        }
    }

    /**
     * Back is blocked only when the helper's current fragment is this kind of fragment and its
     * canGoBack is false.
     */
    public boolean shouldBlockBackPress() {
        if (viewModel.replyHelper.currentFragment instanceof CommentReplyIndependentFragment)
            return !((CommentReplyIndependentFragment) viewModel.replyHelper.currentFragment).canGoBack;
        return false;
    }

    public void closeReplyInput() {
        viewModel.replyHelper.closeReply(false);
    }

    @Override
    public void onResource(Resource<?> resource) {
        // Success and error resources are handled identically, keyed by this fragment's tag.
        handleResource(resource, false, null, getTag());
    }

    @Override
    public void onResourceError(Resource<?> resource) {
        handleResource(resource, false, null, getTag());
    }

    @Override
    public ViewModel getViewModel() {
        // The view model is scoped to this fragment, so replyHelper stays available across view
        // recreation until onDestroy clears it.
        if (viewModel == null)
            viewModel = new ViewModelProvider(this,viewModelFactory).get(CommentsViewModel.class);
        return viewModel;
    }

    /**
     * @return always false
     */
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d("CommentReplyIndependentState: onCreate");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.d("CommentReplyIndependentState: onCreateView");
        // the reply helper is created while the view model holds no comment helper
        if (viewModel.replyHelper == null) {
            // This fragment is both the host and the Listener passed to the helper.
            viewModel.replyHelper = new CommentReplyHelper(getChildFragmentManager(), this, dataStore
                    , viewModel, connectivityReceiver, retryConnectionHelper, eventTracker, dataRepository, this,adManager.getAdConfig());
            viewModel.replyHelper.activity = getActivity();
        }
        try {
            // A failure in createView is swallowed, and the return value falls back to whatever
            // rootView the helper holds.
            viewModel.replyHelper.createView(inflater, container);
        } catch (final Exception ignored) {
            // ignored
        }
        return viewModel.replyHelper != null ? viewModel.replyHelper.rootView : null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.d("CommentReplyIndependentState: onDestroy");
        // Clearing and nulling replyHelper makes the next onCreateView on this view model
        // construct a new helper.
        if (null!=viewModel.replyHelper) {
            try {
                viewModel.replyHelper.callbackHolder.callback = null;
            } catch (Exception ignored) {
            }
            try {
                viewModel.replyHelper.callbackHolder.clear();
            } catch (Exception ignored) {
            }
            viewModel.replyHelper = null;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        Timber.d("CommentReplyIndependentState: onPause");
        if (null!=viewModel.replyHelper) {
            try {
                // Stopping the shimmer and detaching the callback are guarded separately, so one
                // failing does not skip the other.
                viewModel.replyHelper.shimmerLayout.stopShimmer();
            } catch (Exception ignore) {
                // Do nothing
            }

            try {
                viewModel.replyHelper.callbackHolder.callback = null;
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("CommentReplyIndependentState: onResume");
        if (null!=viewModel.replyHelper) {
            Timber.d("THENEWSState:onResume ");
            try {

                viewModel.replyHelper.shimmerLayout.startShimmer();
            } catch (Exception ignore) {
                // Do nothing
            }
            try {
                // The helper receives callbacks only between onResume and onPause.
                viewModel.replyHelper.callbackHolder.callback = viewModel.replyHelper;
            } catch (Exception ignored) {
            }
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        Timber.d("CommentReplyIndependentState: onStop");
        if (null!=viewModel.replyHelper) {
            try {
                    throw null;
            } catch (final Exception ignore) {
                //empty
            }
        }

    }


    @Override
    public void onStop() {
        super.onStop();
        Timber.d("CommentReplyIndependentState: onStop");
        final CommentReplyHelper tempAdapterDelegates = viewModel.replyHelper;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("CommentReplyIndependentState: onViewCreated");

        try {
            // will read the data to send to helper
            readArguments();
            // initViews is called only after readArguments has set the event id, comment id and
            // type on the helper's view model.
            viewModel.replyHelper.initViews();
        } catch (final Exception ignored) {
            // Not needed
        }

    }

}
