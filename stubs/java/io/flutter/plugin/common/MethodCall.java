// Stand-in for the Flutter engine's MethodCall (io.flutter:flutter_embedding_*, not served here):
// the method name and its arguments, as a MethodChannel hands them to its handler.
package io.flutter.plugin.common;

import java.util.Map;

public final class MethodCall {

    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        if (method == null) {
            throw new IllegalArgumentException("Method name must not be null");
        }
        this.method = method;
        this.arguments = arguments;
    }

    /** The arguments themselves. */
    @SuppressWarnings("unchecked")
    public <T> T arguments() {
        return (T) arguments;
    }

    /** One entry of map arguments (null when the arguments are null). */
    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        if (arguments == null) {
            return null;
        }
        if (arguments instanceof Map) {
            return (T) ((Map<?, ?>) arguments).get(key);
        }
        throw new ClassCastException("Arguments are not a map: " + arguments.getClass().getName());
    }

    /** Whether map arguments hold the key. */
    public boolean hasArgument(String key) {
        if (arguments == null) {
            return false;
        }
        if (arguments instanceof Map) {
            return ((Map<?, ?>) arguments).containsKey(key);
        }
        throw new ClassCastException("Arguments are not a map: " + arguments.getClass().getName());
    }
}
