/*
 * Mutable payload with one boolean, canScroll, read through isCanScroll and wrapped by
 * MessageChangeRecyclerViewScrollState.
 */
package com.garvotro.yallashoot.utility.eventBus;

public class MessageChangeRecyclerViewScrollStateObject {

    public boolean canScroll;

    public MessageChangeRecyclerViewScrollStateObject(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public boolean isCanScroll() {
        return canScroll;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }
}
