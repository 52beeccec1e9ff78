/*
 * Mutable payload holding one boolean; its getter and setter only read and write the public field.
 */
package com.garvotro.yallashoot.utility.eventBus;

public class MessageAnimateCommentsObject {

    /**
     * direction flag for the comments animation
     * */
    public boolean toTop;

    public MessageAnimateCommentsObject(boolean toTop) {
        this.toTop = toTop;
    }

    public boolean isToTop() {
        return toTop;
    }

    public void setToTop(boolean toTop) {
        this.toTop = toTop;
    }
}
