/*
 * Event-bus message wrapping a MessageCommentReactionObject; the reference is stored and returned
 * as given, and the setter lets a sender reuse one instance.
 */
package com.garvotro.yallashoot.utility.eventBus;

public class MessageEventCommentReaction {

    public MessageCommentReactionObject message;

    public MessageEventCommentReaction(MessageCommentReactionObject message) {
        this.message = message;
    }

    public MessageCommentReactionObject getMessage() {
        return message;
    }

    public void setMessage(MessageCommentReactionObject message) {
        this.message = message;
    }
}
