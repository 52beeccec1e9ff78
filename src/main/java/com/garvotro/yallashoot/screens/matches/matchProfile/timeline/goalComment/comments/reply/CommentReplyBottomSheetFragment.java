/*
 * Shows the replies to one comment, delegating to a CommentReplyHelper stored as replyHelper in
 * the CommentsViewModel. The fragment also serves as the helper's Listener and routes every
 * resource to handleResource. onCreateView builds the helper if none exists, and onViewCreated
 * fills the helper's view model from the arguments, including a CommentObject decoded from JSON.
 * onResume attaches the helper as the callback and, when MainActivity reports this fragment on
 * top, wraps the parent layout in a Slidr configured for the left edge; onPause detaches the
 * callback. onStart registers the fragment itself on the EventBus, and onDestroy clears the
 * helper's callback holder, drops the helper and unregisters.
 */
package com.garvotro.yallashoot.screens.matches.matchProfile.timeline.goalComment.comments.reply;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.model.CommentObject;
import com.garvotro.yallashoot.screens.main.MainActivity;

import app.football.client.core.ads.AdManager;
import com.garvotro.yallashoot.core.network.ConnectivityReceiver;
import com.garvotro.yallashoot.core.network.Resource;
import com.garvotro.yallashoot.core.network.RetryConnectionHelper;
import com.garvotro.yallashoot.core.repository.DataRepository;
import com.garvotro.yallashoot.core.base.BaseFragment;
import com.garvotro.yallashoot.core.viewmodel.CommentsViewModel;
import com.garvotro.yallashoot.utility.AppMethods;
import com.garvotro.yallashoot.utility.SessionManager;
import com.r0adkll.slidr.Slidr;
import com.r0adkll.slidr.model.SlidrConfig;
import com.r0adkll.slidr.model.SlidrPosition;

import java.lang.reflect.Type;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * class for show comment reply view
 */
@SuppressLint("ValidFragment")
public class CommentReplyBottomSheetFragment extends BaseFragment implements CommentReplyHelper.Listener {
    /**
     * The constant logTag.
     */
    public static final String TAG = CommentReplyBottomSheetFragment.class.getSimpleName();
    /**
     * The Event tracker.
     */
    @Inject
    public AppMethods eventTracker;
    /**
     * The Connectivity receiver.
     */
    @Inject
    public ConnectivityReceiver replyAdapter;
    /**
     * These injected values go into the CommentReplyHelper constructor in this order;
     * helperFactory contributes only its ad config.
     */
    @Inject
    public RetryConnectionHelper commentsAdapter;
    @Inject
    public DataRepository commentRepository;
    @Inject
    public AdManager helperFactory;
    public CommentsViewModel viewModel;
    /**
     * The Session manager.
     */
    @Inject
    public SessionManager sessionManager;
    /** False while a child of the screen must keep the back press. */
    public boolean canGoBack = true;

    /**
     * Default Constructor
     */
    public CommentReplyBottomSheetFragment() {
    }

    /**
     * Read the data from arguments
     */
    private void readArguments() {
        try {
            // Values are written only into replyHelper.viewModel, so the helper must already
            // exist; this is why the method runs from onViewCreated, after onCreateView. Any
            // exception, such as null arguments or unparsable JSON, abandons the keys after it.
            if (getArguments().containsKey("extra_event_id")) {
                viewModel.replyHelper.viewModel.eventId = getArguments().getString("extra_event_id");
            }
            if (getArguments().containsKey("extra_index")) {
                viewModel.replyHelper.viewModel.index = getArguments().getInt("extra_index");
            }
            if (getArguments().containsKey("extra_type")) {
                viewModel.replyHelper.viewModel.type = getArguments().getInt("extra_type");
            }
            if (getArguments().containsKey("extra_comment_object")) {
                final String valStr = getArguments().getString("extra_comment_object");
                final Gson gson = new Gson();
                // The comment arrives as a JSON string, and the TypeToken gives Gson the target
                // type to decode it into.
                Type type = new TypeToken<CommentObject>() {
                }.getType();
                viewModel.replyHelper.viewModel.commentObject = gson.fromJson(valStr, type);

            }
        } catch (Exception ignored) {
            // empty
        }
    }

    @Override
    public void onResource(Resource<?> resource) {
        // Success and error resources take the same path, tagged with this fragment's tag.
        handleResource(resource, false, null, getTag());
    }

    @Override
    public void onResourceError(Resource<?> resource) {
        handleResource(resource, false, null, getTag());
    }

    @Override
    public ViewModel getViewModel() {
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

    /**
     * Will check if the back button pressed while this bottom view is on top
     *
     * @return if this is on the top
     */
    public boolean shouldBlockBackPress() {
        // Back is blocked only when the helper's current fragment is this kind of fragment with
        // canGoBack false.
        if (viewModel.replyHelper.currentFragment instanceof CommentReplyBottomSheetFragment) {
            try {
                return !((CommentReplyBottomSheetFragment) viewModel.replyHelper.currentFragment).canGoBack;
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
        viewModel.replyHelper.closeReply(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.d("THENEWSState:onCreateView ");
        // Clearing sheetLayout for each new view makes onResume build the Slidr wrapper around the
        // new view tree.
        viewModel.sheetLayout = null;
        // the reply helper is created while the view model holds no comment helper
        if (viewModel.replyHelper == null) {
            // This fragment is passed twice: once as the host fragment and once as the Listener
            // that receives resources.
            viewModel.replyHelper = new CommentReplyHelper(getChildFragmentManager(), this, sessionManager,
                    viewModel, replyAdapter, commentsAdapter, eventTracker, commentRepository, this,helperFactory.getAdConfig());
            viewModel.replyHelper.activity = getActivity();
        }
        try {
            viewModel.replyHelper.createView(inflater, container);
        } catch (final Exception e) {
            e.printStackTrace();
        }

        // If helper creation or createView failed, the view is whatever rootView the helper holds.
        return viewModel.replyHelper != null ? viewModel.replyHelper.rootView : null;
    }


    @Override
    public void onDestroy() {
        // Setting replyHelper to null means a later view on the same view model builds a fresh
        // helper instead of reusing a cleared one.
        super.onDestroy();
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

        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception ignore) {
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if (null!=viewModel.replyHelper) {
            try {
                // Each step is guarded separately, so a missing shimmer layout still lets the
                // callback be detached.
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

    public void onResume() {
        try {
        Timber.d("THENEWSState:onResume ");
        if (null!=viewModel.replyHelper) {
            Timber.d("THENEWSState:onResume ");
            try {

                viewModel.replyHelper.shimmerLayout.startShimmer();
            } catch (Exception ignore) {
                // Do nothing
            }
            try {
                // The helper becomes the callback only while the fragment is resumed; onPause and
                // onDestroy set it back to null.
                viewModel.replyHelper.callbackHolder.callback = viewModel.replyHelper;
            } catch (Exception ignored) {
            }
        }
            try  {
                // The on-top check uses TAG + viewModel.eventId + "-" + viewModel.type. A null
                // view or an activity that is not a MainActivity throws, and the exception is
                // caught so the Slidr is not installed.
                if (((MainActivity) getActivity()).isTopFragment(TAG + viewModel.eventId + "-" + viewModel.type)){
                    // sheetLayout lives in the view model and is built only while it is null, so
                    // later resumes of the same view reuse it.
                    if (viewModel.sheetLayout==null) {
                        View parentView = getView().findViewById(R.id.constraint_parent);
                        // Slidr.replace applies a left-positioned slide configuration to the
                        // parent layout and returns the interface kept in sheetLayout.
                        SlidrConfig config = new SlidrConfig.Builder().position(SlidrPosition.LEFT).build();
                        viewModel.sheetLayout = Slidr.replace(parentView, config);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception ignore) {
            // Do nothing
        }

        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            if (null!=viewModel.replyHelper) {
                    throw null;
            }
        } catch (final Exception ignore) {
            //empty
        }
        try {
            // The fragment itself, not the helper, is the subscriber. The check avoids EventBus
            // rejecting a second registration on a later onStart.
            if (!EventBus.getDefault().isRegistered(this)) {

                EventBus.getDefault().register(this);
            }
        } catch (Exception ignore) {
            // already registered or bus unavailable
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        final CommentReplyHelper tempAdapterDelegates = viewModel.replyHelper;
    }

    @Override
    public void onViewCreated(View itemView, Bundle savedInstanceState) {
        super.onViewCreated(itemView, savedInstanceState);
        Timber.d("THENEWSState:onViewCreated ");

        try {
            // will read the data to send to helper
            readArguments();
            // initViews runs after the arguments have been copied into the helper's view model.
            viewModel.replyHelper.initViews();
        } catch (final Exception e) {
            e.printStackTrace();
        }

    }

}
