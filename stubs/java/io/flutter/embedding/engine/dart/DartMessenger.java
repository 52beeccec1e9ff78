// Stand-in for the Flutter engine's DartMessenger (io.flutter:flutter_embedding_*, not served
// here): the engine's BinaryMessenger, routing messages by channel name. A message the host (the
// Dart side) sends goes to the handler set on that channel here, and the handler's reply goes back
// to the host; a channel with no handler replies null, which Dart reads as a missing plugin.
// Messages the platform side sends go to the handler the host set for that channel. Delivery is
// synchronous, on the sender's thread (the engine posts to the main thread).
package io.flutter.embedding.engine.dart;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class DartMessenger implements BinaryMessenger {

    private static final String TAG = "DartMessenger";

    private final Map<String, BinaryMessageHandler> platformHandlers = new ConcurrentHashMap<>();
    private final Map<String, BinaryMessageHandler> dartHandlers = new ConcurrentHashMap<>();

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            platformHandlers.remove(channel);
        } else {
            platformHandlers.put(channel, handler);
        }
    }

    /** Platform to Dart: handed to the host's handler for the channel. */
    @Override
    public void send(String channel, Object message, BinaryReply callback) {
        deliver(channel, dartHandlers.get(channel), message, callback);
    }

    /** The host's side of a channel: what it does with the messages the platform sends on it. */
    public void setDartMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            dartHandlers.remove(channel);
        } else {
            dartHandlers.put(channel, handler);
        }
    }

    /** Dart to platform: handed to the handler set on the channel, its reply to the callback. */
    public void handleMessageFromDart(String channel, Object message, BinaryReply callback) {
        deliver(channel, platformHandlers.get(channel), message, callback);
    }

    /** The host calls a method on a method channel; the result reaches the given Result. */
    public void invokeMethodFromDart(String channel, String method, Object arguments, MethodChannel.Result result) {
        handleMessageFromDart(channel, new MethodCall(method, arguments),
                reply -> MethodChannel.deliverReply(reply, result));
    }

    private static void deliver(String channel, BinaryMessageHandler handler, Object message, BinaryReply callback) {
        // A sender that wants no reply has it dropped, as the engine does for a reply id of 0.
        BinaryReply reply = callback != null ? callback
                : dropped -> Log.d(TAG, "Reply on " + channel + " dropped: the sender wanted none");
        if (handler == null) {
            reply.reply(null);
        } else {
            handler.onMessage(message, reply);
        }
    }
}
