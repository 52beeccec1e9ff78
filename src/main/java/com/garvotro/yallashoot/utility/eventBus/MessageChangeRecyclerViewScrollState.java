/*
 * Event-bus message carrying a MessageChangeRecyclerViewScrollStateObject whose canScroll flag
 * tells receivers whether a RecyclerView should allow scrolling. The payload field is public, so
 * it can be read directly or through the getter, and it is stored without a null check.
 */
package com.garvotro.yallashoot.utility.eventBus;

public class MessageChangeRecyclerViewScrollState {

    public MessageChangeRecyclerViewScrollStateObject messageChangeRecyclerViewScrollStateObject;

    public MessageChangeRecyclerViewScrollState(MessageChangeRecyclerViewScrollStateObject messageChangeRecyclerViewScrollStateObject) {
        this.messageChangeRecyclerViewScrollStateObject = messageChangeRecyclerViewScrollStateObject;
    }

    public MessageChangeRecyclerViewScrollStateObject getMessageChangeRecyclerViewScrollStateObject() {
        return messageChangeRecyclerViewScrollStateObject;
    }

    public void setMessageChangeRecyclerViewScrollStateObject(MessageChangeRecyclerViewScrollStateObject messageChangeRecyclerViewScrollStateObject) {
        this.messageChangeRecyclerViewScrollStateObject = messageChangeRecyclerViewScrollStateObject;
    }
}
