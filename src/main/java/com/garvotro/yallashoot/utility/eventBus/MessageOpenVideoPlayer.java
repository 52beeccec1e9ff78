/*
 * Event-bus message wrapping a MessageOpenVideoPlayerObject, which names the fragment, the view, a
 * TYPE_ constant selecting the action and whether progress hides when video shows. The wrapper
 * only stores and returns that reference.
 */
package com.garvotro.yallashoot.utility.eventBus;

public class MessageOpenVideoPlayer {

    public MessageOpenVideoPlayerObject messageOpenVideoPlayerObject;

    public MessageOpenVideoPlayer(MessageOpenVideoPlayerObject messageOpenVideoPlayerObject) {
        this.messageOpenVideoPlayerObject = messageOpenVideoPlayerObject;
    }

    public MessageOpenVideoPlayerObject getMessageOpenVideoPlayerObject() {
        return messageOpenVideoPlayerObject;
    }

    public void setMessageOpenVideoPlayerObject(MessageOpenVideoPlayerObject messageOpenVideoPlayerObject) {
        this.messageOpenVideoPlayerObject = messageOpenVideoPlayerObject;
    }
}
