/*
 * Builds the rows of a comment list from CommentObject entries and picks each row's kind from the
 * entry's id alone. It binds a comment's text, counts and avatar, and sends a like or dislike
 * through the repository. When the server accepts a reaction, comments mode posts the change on
 * the event bus and replies mode raises the count itself and redraws the row. The title row's
 * "write a comment" opens the input held by the view model's helper. The item row asks its screen
 * to fill it, over the event bus, only while it is still empty. The list is replaced as a whole by
 * updateItems, and each position is read from the list held at that moment.
 */
package com.garvotro.yallashoot.screens.matches.matchProfile.timeline.goalComment.comments;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.model.CommentObject;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.network.ConnectivityReceiver;
import com.garvotro.yallashoot.core.network.Resource;
import com.garvotro.yallashoot.core.repository.DataRepository;
import com.garvotro.yallashoot.core.viewmodel.CommentsViewModel;
import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.utility.AppMethods;
import com.garvotro.yallashoot.utility.SessionManager;
import com.garvotro.yallashoot.utility.eventBus.MessageCommentReactionObject;
import com.garvotro.yallashoot.utility.eventBus.MessageEventCommentReaction;
import com.garvotro.yallashoot.utility.eventBus.MessageReplaceItemWithFragment;
import com.garvotro.yallashoot.utility.eventBus.MessageReplaceItemWithFragmentObject;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Rows of a comments list ({@link #MODE_COMMENTS}) or of a comment's replies
 * ({@link #MODE_REPLIES}, the replied comment first). Besides comments, a list has rows made with
 * negative ids: -1 the place of the screen's own item (news details, video), which its screen
 * fills on MessageReplaceItemWithFragment; -2 the comments' title with "write a comment"; -3 the
 * ad slot. Likes and dislikes are sent as the signed-in user (a guest is taken to sign in); in
 * the comments list the helper counts them (MessageEventCommentReaction), the replies count
 * their own.
 */
public class CommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The mode decides whether the reply button shows, whether row 0 is highlighted, and who
     * raises a reaction's count.
     */
    public static final int MODE_COMMENTS = 0;
    public static final int MODE_REPLIES = 1;

    /**
     * The view types reuse the fixed rows' negative ids, so getItemViewType can return the id as
     * it is. Every other id, 0 included, is a comment.
     */
    private static final int TYPE_COMMENT = 0;
    private static final int TYPE_ITEM = -1;
    private static final int TYPE_TITLE = -2;
    private static final int TYPE_AD = -3;

    /**
     * react looks up the row with indexOf when the server answers. If this list was replaced in
     * the meantime by one without that comment, the reaction is not shown.
     */
    public List<CommentObject> items;
    /** The list holds the server's answer (not just its fixed rows). */
    public boolean dataLoaded;

    /**
     * activity is cast to MainActivity to open login, user points and the reply sheet, so every
     * adapter made with a different activity fails with ClassCastException on those clicks.
     */
    public final FragmentManager fragmentManager;
    public final LifecycleOwner lifecycleOwner;
    public final Activity activity;
    public final int mode;
    public final Fragment fragment;
    public final boolean isLive;
    public final DataRepository repository;
    public final AppMethods methods;
    public final CommentsViewModel viewModel;
    public final ConnectivityReceiver connectivityReceiver;
    public final SessionManager sessionManager;
    /** The ad unit of the list's ad slot. */
    public final String adConfig;

    /**
     * When dataLoaded is false, the title row shows its loading text instead of "no comments".
     */
    public CommentsAdapter(FragmentManager fragmentManager, LifecycleOwner lifecycleOwner, Activity activity, List<CommentObject> items,
                           boolean dataLoaded, int mode, Fragment fragment, boolean isLive, DataRepository repository,
                           AppMethods methods, CommentsViewModel viewModel, ConnectivityReceiver connectivityReceiver,
                           SessionManager sessionManager, String adConfig) {
        this.fragmentManager = fragmentManager;
        this.lifecycleOwner = lifecycleOwner;
        this.activity = activity;
        this.items = items;
        this.dataLoaded = dataLoaded;
        this.mode = mode;
        this.fragment = fragment;
        this.isLive = isLive;
        this.repository = repository;
        this.methods = methods;
        this.viewModel = viewModel;
        this.connectivityReceiver = connectivityReceiver;
        this.sessionManager = sessionManager;
        this.adConfig = adConfig;
    }

    /** Shows [list] instead of the rows shown. */
    public void updateItems(List<CommentObject> list) {
        // The list given is kept, not copied, and every row is bound again. dataLoaded is left as
        // it was.
        items = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, id -2 gives TYPE_TITLE, while id 57, or 0, gives TYPE_COMMENT (0).
        int id = items.get(position).getId();
        return id == TYPE_ITEM || id == TYPE_TITLE || id == TYPE_AD ? id : TYPE_COMMENT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without attaching it, because RecyclerView adds it to the parent
        // itself.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        if (viewType == TYPE_ITEM) {
            view = inflater.inflate(R.layout.item_comment_header, parent, false);
        } else if (viewType == TYPE_TITLE) {
            view = inflater.inflate(R.layout.item_comment_title, parent, false);
        } else if (viewType == TYPE_AD) {
            view = inflater.inflate(R.layout.item_comment_ad, parent, false);
        } else {
            view = inflater.inflate(R.layout.item_comment, parent, false);
        }
        // The session's layout direction is applied to each new row, so recycled rows keep it.
        sessionManager.applyLayoutDirection(view);
        // Only comment rows keep references to their views. The fixed rows look theirs up on each
        // bind.
        return viewType == TYPE_COMMENT ? new CommentViewHolder(view) : new RowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_COMMENT) {
            bindComment((CommentViewHolder) holder, items.get(position), position);
        } else if (viewType == TYPE_ITEM) {
            // The item row is bound again when it is recycled or redrawn. Checking for children
            // stops a container that is already filled from asking again.
            FrameLayout container = holder.itemView.findViewById(R.id.frame_comments_header);
            if (container.getChildCount() == 0) {
                // The request is posted to the container's queue, so the event goes out after this
                // bind returns and not in the middle of it.
                container.post(() -> EventBus.getDefault().post(
                        new MessageReplaceItemWithFragment(new MessageReplaceItemWithFragmentObject(R.id.frame_comments_header))));
            }
        } else if (viewType == TYPE_TITLE) {
            holder.itemView.findViewById(R.id.txv_comments_loading).setVisibility(dataLoaded ? View.GONE : View.VISIBLE);
            // "No comments" shows only when loaded data has the title as its last row. With [-1,
            // -2] (size 2), the title at 1 is the last row, so the text shows. If one comment
            // follows it, the text is hidden.
            holder.itemView.findViewById(R.id.txv_no_comments).setVisibility(dataLoaded && position == items.size() - 1 ? View.VISIBLE : View.GONE);
            // The click listener is set again on every bind, replacing the one a recycled row had.
            holder.itemView.findViewById(R.id.txv_write_comment).setOnClickListener(v -> openInput());
        } else {
            FrameLayout adSlot = holder.itemView.findViewById(R.id.frame_comment_ad);
            // The tag carries the ad unit to whatever fills the slot. A null or empty unit hides
            // the slot.
            adSlot.setTag(adConfig);
            adSlot.setVisibility(adConfig == null || adConfig.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    private void bindComment(CommentViewHolder holder, CommentObject comment, int position) {
        holder.userName.setText(comment.getUserName());
        holder.date.setText(comment.getDate());
        holder.text.setText(comment.getComment());
        // Each count is formatted into its string resource. A recycled holder is overwritten on
        // every bind, so no old value stays.
        holder.like.setText(activity.getString(R.string.comment_like, comment.getLikeNum()));
        holder.dislike.setText(activity.getString(R.string.comment_dislike, comment.getDislikeNum()));
        holder.reply.setText(activity.getString(R.string.comment_replies, comment.getRepliesNum()));
        // In replies mode, CommentReplyHelper puts the replied comment at row 0, so that row alone
        // gets the highlight. Every other row is set to transparent, which clears a recycled
        // holder's highlight.
        boolean isReplied = mode == MODE_REPLIES && position == 0;
        holder.reply.setVisibility(mode == MODE_COMMENTS ? View.VISIBLE : View.GONE);
        holder.itemView.setBackgroundResource(isReplied ? R.color.comment_replied_background : android.R.color.transparent);
        // Glide is tied to the fragment's lifecycle. The same user drawable stands in while
        // loading and on failure.
        Glide.with(fragment).load(comment.getUserImage()).placeholder(R.drawable.placeholder_user)
                .error(R.drawable.placeholder_user).into(holder.userImage);
        View.OnClickListener openUser = v -> ((MainActivity) activity).openUserPoints(comment.getUserId(), comment.getUserName(), comment.getUserPoints());
        holder.userImage.setOnClickListener(openUser);
        holder.userName.setOnClickListener(openUser);
        // Type 1 is a like and type 2 a dislike, as react expects.
        holder.like.setOnClickListener(v -> react(holder, comment, 1));
        holder.dislike.setOnClickListener(v -> react(holder, comment, 2));
        // The position is read when the button is clicked, not captured at bind, so rows inserted
        // since then don't shift it. It is NO_POSITION (-1) while the row is being removed.
        holder.reply.setOnClickListener(v ->
                ((MainActivity) activity).openCommentReplySheet(viewModel.eventId, viewModel.type, comment, holder.getBindingAdapterPosition()));
    }

    /** Sends a like (type 1) or dislike (2) on [comment]; once counted by the server, shows it. */
    private void react(CommentViewHolder holder, CommentObject comment, int type) {
        int userId = viewModel.preferences.getUserId();
        // A user id of zero or less is taken as a guest.
        if (userId <= 0) {
            ((MainActivity) activity).openLogin(SendClickListener.LOGIN_SIGN_IN);
            return;
        }
        LiveData<Resource<ResultModelBase<Object>>> result =
                repository.performCommentAction(userId, comment.getId(), "", type == 1 ? "like" : "dislike");
        result.observe(lifecycleOwner, new Observer<Resource<ResultModelBase<Object>>>() {
            @Override
            public void onChanged(Resource<ResultModelBase<Object>> resource) {
                // The observer removes itself on its first answer, so each click reacts at most
                // once.
                result.removeObserver(this);
                // Both a failed request and an answer with status false show the same error and
                // leave the counts unchanged.
                if (!(resource instanceof Resource.Success) || !((Resource.Success<ResultModelBase<Object>>) resource).data.isStatus()) {
                    Toast.makeText(activity, R.string.error_has_been_occour, Toast.LENGTH_LONG).show();
                    return;
                }
                // The row is looked up again here, with indexOf, because rows may have moved while
                // the request ran.
                int position = items.indexOf(comment);
                if (position < 0) {
                    return;
                }
                if (mode == MODE_COMMENTS) {
                    // In comments mode this adapter does not change the count. It only posts the
                    // reaction with its row.
                    EventBus.getDefault().post(new MessageEventCommentReaction(new MessageCommentReactionObject(true, type, position)));
                } else {
                    if (type == 1) {
                        // For example, a likeNum of 4 becomes 5 and only that row is bound again.
                        comment.setLikeNum(comment.getLikeNum() + 1);
                    } else {
                        comment.setDislikeNum(comment.getDislikeNum() + 1);
                    }
                    notifyItemChanged(position);
                }
            }
        });
    }

    /** "Write a comment": a guest is taken to sign in; a member gets the list's input. */
    private void openInput() {
        // This is the same guest check react makes.
        if (viewModel.preferences.getUserId() <= 0) {
            ((MainActivity) activity).openLogin(SendClickListener.LOGIN_SIGN_IN);
            return;
        }
        CommentFragmentHelper helper = viewModel.helper;
        // Nothing opens if there is no helper or its input view hasn't been found yet.
        if (helper == null || helper.getCommentEditText() == null) {
            return;
        }
        // The input is made visible before it takes focus. A hidden view would not show the
        // keyboard.
        helper.getCommentEditTextHeight().setVisibility(View.VISIBLE);
        helper.getCommentEditText().requestFocus();
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(helper.getCommentEditText(), InputMethodManager.SHOW_IMPLICIT);
    }

    /** A comment's row. */
    public static class CommentViewHolder extends RecyclerView.ViewHolder {

        /**
         * The views are found once per holder and reused on each bind.
         */
        final ImageView userImage;
        final TextView userName;
        final TextView date;
        final TextView text;
        final TextView like;
        final TextView dislike;
        final TextView reply;

        CommentViewHolder(View view) {
            super(view);
            userImage = view.findViewById(R.id.img_comment_user);
            userName = view.findViewById(R.id.txv_comment_user_name);
            date = view.findViewById(R.id.txv_comment_date);
            text = view.findViewById(R.id.txv_comment_text);
            like = view.findViewById(R.id.txv_comment_like);
            dislike = view.findViewById(R.id.txv_comment_dislike);
            reply = view.findViewById(R.id.txv_comment_reply);
        }
    }

    /** The item's place, the title or the ad slot. */
    public static class RowViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holds nothing: these rows look up their views at bind time.
         */
        RowViewHolder(View view) {
            super(view);
        }
    }
}
