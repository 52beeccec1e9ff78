/*
 * Event-bus message with a single boolean telling subscribers whether the font size changed, kept
 * in one public mutable field.
 */
package com.garvotro.yallashoot.utility.eventBus;

public class MessageEventFontSizeChanged {

    public boolean fontSizeChanged;

    public MessageEventFontSizeChanged(boolean fontSizeChanged) {
        this.fontSizeChanged = fontSizeChanged;
    }

    public boolean isFontSizeChanged() {
        return fontSizeChanged;
    }

    public void setFontSizeChanged(boolean fontSizeChanged) {
        this.fontSizeChanged = fontSizeChanged;
    }
}
