/*
 * Mutable payload describing a selected search result: the item's id, the destination Fragment, a
 * transaction name, a shared View and a byte type code. Each field is public and also has a getter
 * and setter, and the constructor stores every argument as given.
 */
package com.garvotro.yallashoot.utility.eventBus;

import android.view.View;

import androidx.fragment.app.Fragment;

public class MessageSearchItemSelectedObject {

    public int itemId;
   public Fragment destination;
   public String transactionName;
   /**
    * Held as a strong reference, so the event keeps the view alive while it is retained.
    */
   public View sharedView;
   /**
    * A byte, so a caller passing an int constant must cast it, and values outside -128 to 127 wrap
    * around.
    */
   public byte type;

    public MessageSearchItemSelectedObject(int itemId, Fragment destination, String transactionName, View sharedView,byte type) {
        this.itemId = itemId;
        this.destination = destination;
        this.transactionName = transactionName;
        this.sharedView = sharedView;
        this.type = type;
    }

    public Fragment getDestination() {
        return destination;
    }

    public int getItemId() {
        return itemId;
    }

    public View getSharedView() {
        return sharedView;
    }

    public String getTransactionName() {
        return transactionName;
    }

    public byte getType() {
        return type;
    }

    public void setDestination(Fragment destination) {
        this.destination = destination;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setSharedView(View sharedView) {
        this.sharedView = sharedView;
    }

    public void setTransactionName(String transactionName) {
        this.transactionName = transactionName;
    }

    public void setType(byte type) {
        this.type = type;
    }
}
