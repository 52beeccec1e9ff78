/*
 * Event-bus message wrapping a MessageCommentUpdatedCurrentTimeObject, so subscribers receive a
 * current time and its id together; the payload is mutable and stored unchecked.
 */
package com.garvotro.yallashoot.utility.eventBus;

public class MessageEventUpdatedCurrentTime {

    public MessageCommentUpdatedCurrentTimeObject message;

    public MessageEventUpdatedCurrentTime(MessageCommentUpdatedCurrentTimeObject message) {
        this.message = message;
    }

    public MessageCommentUpdatedCurrentTimeObject getMessage() {
        return message;
    }

    public void setMessage(MessageCommentUpdatedCurrentTimeObject message) {
        this.message = message;
    }
}
