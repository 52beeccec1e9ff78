/*
 * Event-bus message wrapping a MessageAnimateCommentsObject; the payload is mutable and stored as
 * given, without checks.
 */
package com.garvotro.yallashoot.utility.eventBus;

public class MessageAnimateComments {

    public MessageAnimateCommentsObject message;

    public MessageAnimateComments(MessageAnimateCommentsObject message) {
        this.message = message;
    }

    public MessageAnimateCommentsObject getMessage() {
        return message;
    }

    public void setMessage(MessageAnimateCommentsObject message) {
        this.message = message;
    }
}
