package com.garvotro.yallashoot.utility.eventBus;

/**
 * A search term picked outside the search box (a last-search row; "" when the most-searched page
 * comes back): SearchActivity puts it in the box, and the box's watcher searches it.
 */
public class MessageEventSearchSelectedItem {

    public String message;

    public MessageEventSearchSelectedItem(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
