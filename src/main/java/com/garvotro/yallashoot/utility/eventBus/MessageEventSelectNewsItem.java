/*
 * Event-bus message carrying the selected NewsObject by reference, so subscribers see any later
 * change made to that object.
 */
package com.garvotro.yallashoot.utility.eventBus;

import com.garvotro.yallashoot.core.model.NewsObject;

public class MessageEventSelectNewsItem {

    public NewsObject message;

    public MessageEventSelectNewsItem(NewsObject message) {
        this.message = message;
    }

    public NewsObject getMessage() {
        return message;
    }

    public void setMessage(NewsObject message) {
        this.message = message;
    }
}
