package com.garvotro.yallashoot.utility.eventBus;

/**
 * Where the screen's own item (news details, video) is to be placed: the id of the container view
 * that the comments list shows at its top.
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
