// Stand-in for the Flutter engine's MethodChannel (io.flutter:flutter_embedding_*, not served
// here). Without a codec, replies travel as objects: a one-element list holding the result for a
// success (the success envelope), a FlutterException for an error, null for a method not
// implemented (or no handler on the channel), as MethodChannel's own decoding reads them.
package io.flutter.plugin.common;

import android.util.Log;

import java.util.Collections;

public class MethodChannel {

    private static final String TAG = "MethodChannel";

    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        if (messenger == null || name == null) {
            throw new IllegalArgumentException("Messenger and channel name must not be null");
        }
        this.messenger = messenger;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Calls a method on the other side, ignoring its result. */
    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    /** Calls a method on the other side; the callback, if any, gets its result. */
    public void invokeMethod(String method, Object arguments, Result callback) {
        messenger.send(name, new MethodCall(method, arguments),
                callback == null ? null : reply -> deliverReply(reply, callback));
    }

    /** Sets (or with null clears) the handler of the calls arriving on this channel. */
    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : new IncomingMethodCallHandler(handler));
    }

    /** Hands a reply that came back on a method channel to a Result, as its kind says. */
    public static void deliverReply(Object reply, Result callback) {
        if (reply == null) {
            callback.notImplemented();
        } else if (reply instanceof FlutterException) {
            FlutterException error = (FlutterException) reply;
            callback.error(error.code, error.getMessage(), error.details);
        } else if (reply instanceof java.util.List && ((java.util.List<?>) reply).size() == 1) {
            callback.success(((java.util.List<?>) reply).get(0));
        } else {
            callback.error("error", "Not a method-channel reply: " + reply, null);
        }
    }

    /** Handles the method calls arriving on a channel. */
    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    /** The answer to one method call; one of its methods is called once. */
    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    private final class IncomingMethodCallHandler implements BinaryMessenger.BinaryMessageHandler {
        private final MethodCallHandler handler;

        IncomingMethodCallHandler(MethodCallHandler handler) {
            this.handler = handler;
        }

        @Override
        public void onMessage(Object message, BinaryMessenger.BinaryReply reply) {
            if (!(message instanceof MethodCall)) {
                reply.reply(new FlutterException("error", "Not a method call: " + message, null));
                return;
            }
            try {
                handler.onMethodCall((MethodCall) message, new Result() {
                    @Override
                    public void success(Object result) {
                        reply.reply(Collections.singletonList(result));
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        reply.reply(new FlutterException(errorCode, errorMessage, errorDetails));
                    }

                    @Override
                    public void notImplemented() {
                        reply.reply(null);
                    }
                });
            } catch (RuntimeException e) {
                // As in the engine: an exception thrown by the handler becomes an error reply.
                Log.e(TAG + "#" + name, "Failed to handle method call", e);
                reply.reply(new FlutterException("error", e.getMessage(), Log.getStackTraceString(e)));
            }
        }
    }
}
