/*
 * Event-bus message wrapping a MessageReplaceItemWithFragmentObject; it stores the reference
 * unchecked and exposes it both as a public field and through getter and setter.
 */
package com.garvotro.yallashoot.utility.eventBus;

public class MessageReplaceItemWithFragment {

    public MessageReplaceItemWithFragmentObject message;

    public MessageReplaceItemWithFragment(MessageReplaceItemWithFragmentObject message) {
        this.message = message;
    }

    public MessageReplaceItemWithFragmentObject getMessage() {
        return message;
    }

    public void setMessage(MessageReplaceItemWithFragmentObject message) {
        this.message = message;
    }
}
