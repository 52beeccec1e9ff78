/*
 * Builds the replies screen and keeps its root view and views across re-creations of the
 * fragment's view. It loads the replied comment by id when only the id is known, then loads its
 * replies and shows them with a CommentsAdapter in replies mode. The state shared through
 * CommentsViewModel is commentObject, comments, adapter and index, which the adapter and other
 * screens also read. Sending a reply disables the button until the answer comes. Success clears
 * the input, raises the comment's reply count and loads the replies again. Keyboard height changes
 * pad the content and keep the last row in view.
 */
package com.garvotro.yallashoot.screens.matches.matchProfile.timeline.goalComment.comments.reply;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.base.BaseFragment;
import com.garvotro.yallashoot.core.model.CommentObject;
import com.garvotro.yallashoot.core.model.ResultModelAddComment;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.network.ConnectivityReceiver;
import com.garvotro.yallashoot.core.network.Resource;
import com.garvotro.yallashoot.core.network.RetryConnectionHelper;
import com.garvotro.yallashoot.core.repository.DataRepository;
import com.garvotro.yallashoot.core.viewmodel.CommentsViewModel;
import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.screens.matches.matchProfile.timeline.goalComment.comments.CommentsAdapter;
import com.garvotro.yallashoot.screens.matches.matchProfile.timeline.goalComment.comments.SendClickListener;
import com.garvotro.yallashoot.utility.AppMethods;
import com.garvotro.yallashoot.utility.CallbackHolder;
import com.garvotro.yallashoot.utility.KeyboardAwareScreen;
import com.garvotro.yallashoot.utility.SessionManager;
import com.garvotro.yallashoot.utility.eventBus.MessageCommentReactionObject;
import com.garvotro.yallashoot.utility.eventBus.MessageEventCommentReaction;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The views of a comment's replies (the reply screens): the replied comment, given whole or by id,
 * above all its replies, and an input to add one as the signed-in user. A reply added counts on
 * the comment in the list it came from (MessageEventCommentReaction, type 3, at its index). The
 * screen hears of each answer through its {@link Listener}.
 */
public class CommentReplyHelper implements KeyboardAwareScreen {

    /** The screen showing the replies, told of each answer. */
    public interface Listener {
        /**
         * Called after the replies are shown.
         */
        void onResource(Resource<?> resource);

        /**
         * Called when the comment can't be found or the replies request fails.
         */
        void onResourceError(Resource<?> resource);
    }

    public final FragmentManager fragmentManager;
    public final Fragment currentFragment;
    public final SessionManager sessionManager;
    public final CommentsViewModel viewModel;
    public final ConnectivityReceiver connectivityReceiver;
    public final RetryConnectionHelper retryConnectionHelper;
    public final AppMethods methods;
    public final DataRepository repository;
    public final Listener listener;
    public final String adConfig;

    /**
     * Must be set by the screen before initViews, which otherwise does nothing.
     */
    public Activity activity;
    public View rootView;
    public CallbackHolder callbackHolder;
    public ShimmerFrameLayout shimmerLayout;
    public CommentsAdapter adapter;

    /**
     * Found once in initViews; a null recyclerView means they are not found yet.
     */
    private View contentView;
    private RecyclerView recyclerView;
    private TextView noDataText;
    private EditText replyText;
    private Button sendButton;

    public CommentReplyHelper(FragmentManager fragmentManager, Fragment currentFragment, SessionManager sessionManager,
                              CommentsViewModel viewModel, ConnectivityReceiver connectivityReceiver,
                              RetryConnectionHelper retryConnectionHelper, AppMethods methods, DataRepository repository,
                              Listener listener, String adConfig) {
        this.fragmentManager = fragmentManager;
        this.currentFragment = currentFragment;
        this.sessionManager = sessionManager;
        this.viewModel = viewModel;
        this.connectivityReceiver = connectivityReceiver;
        this.retryConnectionHelper = retryConnectionHelper;
        this.methods = methods;
        this.repository = repository;
        this.listener = listener;
        this.adConfig = adConfig;
    }

    /** Inflates the replies' views once; a new view of the screen gets the same ones. */
    public void createView(LayoutInflater inflater, ViewGroup container) {
        // The root view is inflated only the first time. A kept one is detached from its old
        // parent, since a view can have one parent only.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_comment_reply, container, false);
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        sessionManager.applyLayoutDirection(rootView);
    }

    /** Finds the views, starts following the keyboard and loads the comment and its replies. */
    public void initViews() {
        // Nothing is set up without an activity or a root view.
        if (activity == null || rootView == null) {
            return;
        }
        // Listeners and the layout manager are set only the first time, so a new view of the
        // screen doesn't add them twice.
        if (recyclerView == null) {
            contentView = rootView.findViewById(R.id.constraint_parent);
            recyclerView = rootView.findViewById(R.id.recycle_replies);
            shimmerLayout = rootView.findViewById(R.id.shimmer_replies);
            noDataText = rootView.findViewById(R.id.txv_replies_no_data);
            replyText = rootView.findViewById(R.id.edt_reply);
            sendButton = rootView.findViewById(R.id.btn_reply_send);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            ((MainActivity) activity).setupShimmerLayout(shimmerLayout);
            rootView.findViewById(R.id.btn_reply_back).setOnClickListener(v -> activity.onBackPressed());
            sendButton.setOnClickListener(v -> sendReply());
        }
        // The fragment's no-connection view is pointed at this layout on every call.
        if (currentFragment instanceof BaseFragment) {
            ((BaseFragment) currentFragment).noInternetLayout = rootView.findViewById(R.id.no_internet);
        }
        // Only one CallbackHolder is made. Its start is posted so it runs after the root view is
        // in the layout.
        if (callbackHolder == null) {
            callbackHolder = new CallbackHolder(activity);
            rootView.post(() -> callbackHolder.start());
        }
        // A comment passed whole goes straight to its replies. Otherwise it is fetched by
        // commentId first.
        if (viewModel.commentObject != null) {
            loadReplies();
        } else {
            loadComment();
        }
    }

    /** The replied comment, by its id. */
    private void loadComment() {
        showLoading(true);
        LiveData<Resource<ResultModelBase<List<CommentObject>>>> result = repository.getCommentByID(viewModel.commentId);
        result.observe(currentFragment.getViewLifecycleOwner(), new Observer<Resource<ResultModelBase<List<CommentObject>>>>() {
            @Override
            public void onChanged(Resource<ResultModelBase<List<CommentObject>>> resource) {
                result.removeObserver(this);
                // A failed request and an empty or null list are handled alike.
                List<CommentObject> found = resource instanceof Resource.Success
                        ? ((Resource.Success<ResultModelBase<List<CommentObject>>>) resource).data.getItems() : null;
                if (found == null || found.isEmpty()) {
                    showLoading(false);
                    listener.onResourceError(resource);
                    return;
                }
                // The first comment found is the one used.
                viewModel.commentObject = found.get(0);
                loadReplies();
            }
        });
    }

    /** All the replies of the comment, below it. */
    private void loadReplies() {
        showLoading(true);
        // The post id must be a numeric string, or Integer.parseInt throws NumberFormatException.
        LiveData<Resource<ResultModelBase<List<CommentObject>>>> result = viewModel.getComments(
                Integer.parseInt(viewModel.getPostId()), viewModel.commentParentId(), viewModel.getNewsType(),
                viewModel.getCommentsType(), 1, 0, 1, currentFragment.getViewLifecycleOwner());
        result.observe(currentFragment.getViewLifecycleOwner(), new Observer<Resource<ResultModelBase<List<CommentObject>>>>() {
            @Override
            public void onChanged(Resource<ResultModelBase<List<CommentObject>>> resource) {
                result.removeObserver(this);
                // The shimmer is stopped before either outcome is handled.
                showLoading(false);
                if (!(resource instanceof Resource.Success)) {
                    listener.onResourceError(resource);
                    return;
                }
                List<CommentObject> replies = ((Resource.Success<ResultModelBase<List<CommentObject>>>) resource).data.getItems();
                // The replied comment goes first, then its replies, matching the adapter's
                // highlight of row 0.
                List<CommentObject> rows = new ArrayList<>();
                rows.add(viewModel.commentObject);
                if (replies != null) {
                    rows.addAll(replies);
                }
                viewModel.comments = rows;
                // For example, 0 replies gives rows.size() of 1, so the "no data" text shows.
                noDataText.setVisibility(rows.size() > 1 ? View.GONE : View.VISIBLE);
                // The adapter is made once with dataLoaded true and is kept in the view model.
                // Later loads only swap its rows.
                if (adapter == null) {
                    adapter = new CommentsAdapter(fragmentManager, currentFragment.getViewLifecycleOwner(), activity, rows, true,
                            CommentsAdapter.MODE_REPLIES, currentFragment, false, repository, methods, viewModel,
                            connectivityReceiver, sessionManager, adConfig);
                    viewModel.adapter = adapter;
                } else {
                    adapter.updateItems(rows);
                }
                // The adapter is set only when it isn't already the list's, so a reload doesn't
                // reset the list.
                if (recyclerView.getAdapter() != adapter) {
                    recyclerView.setAdapter(adapter);
                }
                listener.onResource(resource);
            }
        });
    }

    /** Sends the typed reply; a guest is taken to sign in first. */
    private void sendReply() {
        // A user id of zero or less is a guest, who is taken to sign in and nothing is sent.
        if (viewModel.preferences.getUserId() <= 0) {
            ((MainActivity) activity).openLogin(SendClickListener.LOGIN_SIGN_IN);
            return;
        }
        // Nothing is sent before the replied comment has loaded.
        if (viewModel.commentObject == null) {
            return;
        }
        // The button stays off until the answer comes, so one press sends one reply.
        sendButton.setEnabled(false);
        LiveData<Resource<ResultModelAddComment<Integer>>> result = viewModel.addComment(Integer.parseInt(viewModel.getPostId()),
                viewModel.commentParentId(), 0, replyText.getText().toString(), viewModel.getNewsType());
        result.observe(currentFragment.getViewLifecycleOwner(), new Observer<Resource<ResultModelAddComment<Integer>>>() {
            @Override
            public void onChanged(Resource<ResultModelAddComment<Integer>> resource) {
                result.removeObserver(this);
                sendButton.setEnabled(true);
                String message = activity.getString(R.string.error_has_been_occour);
                if (resource instanceof Resource.Success) {
                    ResultModelAddComment<Integer> added = ((Resource.Success<ResultModelAddComment<Integer>>) resource).data;
                    if (added.isStatus()) {
                        // Clears the input and hides the keyboard.
                        closeReply(true);
                        // The reply count is raised here without waiting for the reload.
                        viewModel.commentObject.setRepliesNum(viewModel.commentObject.getRepliesNum() + 1);
                        // An index of 0 or more is the comment's row in the list it came from.
                        // Type 3 asks that list to count the reply.
                        if (viewModel.index >= 0) {
                            EventBus.getDefault().post(new MessageEventCommentReaction(new MessageCommentReactionObject(true, 3, viewModel.index)));
                        }
                        // Reloading the replies shows the new one.
                        loadReplies();
                        return;
                    }
                    if (added.getMessage() != null) {
                        message = added.getMessage();
                    }
                }
                // A refusal shows the server's message if it gave one, otherwise the generic
                // error.
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Shows and animates the shimmer while loading, and hides and stops it when done.
     */
    private void showLoading(boolean loading) {
        shimmerLayout.setVisibility(loading ? View.VISIBLE : View.GONE);
        if (loading) {
            shimmerLayout.startShimmer();
        } else {
            shimmerLayout.stopShimmer();
        }
    }

    /** Closes the reply input: hides the keyboard and, with clear, empties what was typed. */
    public void closeReply(boolean clear) {
        // Does nothing until initViews has found the input.
        if (replyText == null) {
            return;
        }
        if (clear) {
            replyText.setText("");
        }
        replyText.clearFocus();
        InputMethodManager keyboard = (InputMethodManager) replyText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden through the input's window token.
        keyboard.hideSoftInputFromWindow(replyText.getWindowToken(), 0);
    }

    /** Keeps the input above the keyboard, and the last replies in view while it is open. */
    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        if (contentView == null) {
            return;
        }
        // A height of 0, with the keyboard closed, removes the padding.
        contentView.setPadding(0, 0, 0, height);
        // The list scrolls to its last row only while the keyboard is open and there are rows to
        // show.
        if (height > 0 && adapter != null && adapter.getItemCount() > 0) {
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }
}
