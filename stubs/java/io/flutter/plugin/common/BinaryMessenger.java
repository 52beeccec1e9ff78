// Stand-in for the Flutter engine's BinaryMessenger (io.flutter:flutter_embedding_*, not served
// here). Channels carry plain objects instead of codec-encoded ByteBuffers: a MethodChannel sends
// a MethodCall, and its replies are the objects MethodChannel describes. DartMessenger is the
// implementation that routes them.
package io.flutter.plugin.common;

public interface BinaryMessenger {

    /** Sends a message on the channel, expecting no reply. */
    default void send(String channel, Object message) {
        send(channel, message, null);
    }

    /** Sends a message on the channel; the callback, if any, gets the reply (null: no handler). */
    void send(String channel, Object message, BinaryReply callback);

    /** Sets (or with null clears) the handler of the messages arriving on the channel. */
    void setMessageHandler(String channel, BinaryMessageHandler handler);

    /** Handles the messages arriving on one channel. */
    interface BinaryMessageHandler {
        void onMessage(Object message, BinaryReply reply);
    }

    /** Takes the reply to one message; called once. */
    interface BinaryReply {
        void reply(Object reply);
    }
}
