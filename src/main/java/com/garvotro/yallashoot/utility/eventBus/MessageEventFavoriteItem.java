package com.garvotro.yallashoot.utility.eventBus;

/**
 * Sent to the favourite teams screen: type 1 marks the header row of its tab strip, types 2, 3
 * and 4 concern the favourites, most followed and all teams tabs.
 */
public class MessageEventFavoriteItem {

    public int type;

    public MessageEventFavoriteItem(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
