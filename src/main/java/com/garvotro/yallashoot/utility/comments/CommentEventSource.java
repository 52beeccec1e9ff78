package com.garvotro.yallashoot.utility.comments;

/**
 * What a comments list tells the screen that holds it (the goal screen gives one to its list).
 */
public interface CommentEventSource {

    /** The signed-in user's comment was added to the list's item. */
    void onCommentAdded();
}
