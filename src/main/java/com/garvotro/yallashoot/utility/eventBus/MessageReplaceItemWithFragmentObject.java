package com.garvotro.yallashoot.utility.eventBus;

/**
 * The id of the container view that a screen's header fragment goes into (a list's header slot).
 */
public class MessageReplaceItemWithFragmentObject {

    public int viewId;

    public MessageReplaceItemWithFragmentObject(int viewId) {
        this.viewId = viewId;
    }

    public int getViewId() {
        return viewId;
    }
}
