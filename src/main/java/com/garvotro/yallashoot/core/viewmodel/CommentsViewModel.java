package com.garvotro.yallashoot.core.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.garvotro.yallashoot.core.helper.SharedPreferencesHelper;
import com.garvotro.yallashoot.core.model.CommentObject;
import com.garvotro.yallashoot.core.model.ResultModelAddComment;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.network.Resource;
import com.garvotro.yallashoot.core.repository.DataRepository;
import com.garvotro.yallashoot.screens.matches.matchProfile.timeline.goalComment.comments.CommentFragmentHelper;
import com.garvotro.yallashoot.screens.matches.matchProfile.timeline.goalComment.comments.CommentsAdapter;
import com.garvotro.yallashoot.screens.matches.matchProfile.timeline.goalComment.comments.reply.CommentReplyHelper;
import com.r0adkll.slidr.model.SlidrInterface;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * State of a comments list (CommentFragment) or of a comment's replies (the reply screens): the
 * item commented on, the loaded comments and paging, the views' helper, and the requests.
 */
public class CommentsViewModel extends ViewModel {

    public final DataRepository repository;
    public final SharedPreferencesHelper preferences;

    /** The item commented on: a news item, goal event, match or video id. */
    public String eventId;
    /** The item's kind: 1 news, 2 goal event, 3 match, 4 video. */
    public int type;
    /** The replied comment's position in the comments list; -1 when it was not opened from one. */
    public int index = -1;
    /** The replied comment, by id (from a notification) or whole (from the list). */
    public int commentId;
    public CommentObject commentObject;
    public int matchLiveStatus;

    /** The list is the screen's body, below the item itself (news details, video). */
    public boolean isLive;
    /** The list lies in its parent screen's fragment manager and is shown while that is on top. */
    public boolean isLanding;
    /** The list follows the keyboard itself (it starts its own CallbackHolder). */
    public boolean handleKeyboardChange;

    public CommentFragmentHelper helper;
    public CommentReplyHelper replyHelper;
    public SlidrInterface sheetLayout;
    public CommentsAdapter adapter;

    public List<CommentObject> comments = new ArrayList<>();
    /** The closed state last shown (see {@link #areCommentsClosed()}). */
    public boolean commentsClosed;

    public boolean paginationInitialized;
    /** Number of pages of the list, from its first page's answer. */
    public int pageIndex;
    /** The next page to ask for (from 0). */
    public int pageOffset;
    public boolean allPagesLoaded;
    /** The last request failed, so the list is to be loaded again. */
    public boolean needsReload;
    public boolean isLoadingData;
    public boolean firstDisplayDone;
    /** The row that holds the list's ad slot. */
    public CommentObject decorItem = new CommentObject(-3, -3, 0, 0, 0);

    private LiveData<Resource<ResultModelBase<List<CommentObject>>>> commentsLiveData;

    @Inject
    public CommentsViewModel(DataRepository repository, SharedPreferencesHelper preferences) {
        this.repository = repository;
        this.preferences = preferences;
    }

    /** The item's id as comments are posted on it. */
    public String getPostId() {
        return eventId;
    }

    /** The kind of item, as comments are posted on it (the server's comment_type). */
    public int getNewsType() {
        return type;
    }

    /** The kind of comments the list shows: those of the item's kind. */
    public int getCommentsType() {
        return type;
    }

    /** The comment a new comment answers: the replied one, or 0 on the item itself. */
    public int commentParentId() {
        return commentObject != null ? commentObject.getId() : commentId;
    }

    /** Whether the signed-in user chose to hide comments. */
    public boolean areCommentsClosed() {
        return preferences.isHideComments(preferences.getUserId() > 0);
    }

    /** Whether comments are to be shown now. */
    public boolean currentState() {
        return !areCommentsClosed();
    }

    /**
     * Posts [comment] on item postId of kind commentType under comment parent, by user userId
     * (0: the signed-in user).
     */
    public LiveData<Resource<ResultModelAddComment<Integer>>> addComment(int postId, int parent, int userId, String comment, int commentType) {
        return repository.addNewsComments(postId, userId != 0 ? userId : preferences.getUserId(), parent, comment, commentType);
    }

    /**
     * Asks for a page of the comments of postId under parent (see DataRepository); the list's
     * earlier request stops reporting to owner.
     */
    public LiveData<Resource<ResultModelBase<List<CommentObject>>>> getComments(int postId, int parent, int newsType, int commentsType,
                                                                                int allComments, int requiredPage, int getAllCount, LifecycleOwner owner) {
        if (commentsLiveData != null) {
            commentsLiveData.removeObservers(owner);
        }
        commentsLiveData = repository.getNewsComments(postId, parent, commentsType != 0 ? commentsType : newsType, allComments, requiredPage, getAllCount);
        return commentsLiveData;
    }
}
