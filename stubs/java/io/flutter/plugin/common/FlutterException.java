// Stand-in for the Flutter engine's FlutterException (io.flutter:flutter_embedding_*, not served
// here): an error reply on a method channel, with its code, message and details.
package io.flutter.plugin.common;

public class FlutterException extends RuntimeException {

    public final String code;
    public final Object details;

    public FlutterException(String code, String message, Object details) {
        super(message);
        if (code == null) {
            throw new IllegalArgumentException("Error code must not be null");
        }
        this.code = code;
        this.details = details;
    }
}
