/*
 * Mutable payload pairing an integer current time with an integer id, carried inside
 * MessageEventUpdatedCurrentTime; it holds no unit for the time and validates neither value.
 */
package com.garvotro.yallashoot.utility.eventBus;

public class MessageCommentUpdatedCurrentTimeObject {

    public int currentTime;
    public int id;

    public MessageCommentUpdatedCurrentTimeObject(int currentTime, int id) {
        this.currentTime = currentTime;
        this.id = id;
    }

    public int getCurrentTime() {
        return currentTime;
    }

    public int getId() {
        return id;
    }

    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }

    public void setId(int id) {
        this.id = id;
    }
}
