/*
 * Adapts a captured two-argument compose function to a BiFunction, using kind to pick which static
 * notifier entry receives the call.
 */
package app.livematch;

import com.garvotro.yallashoot.LiveMatchActivityNotifier;

import functions.ComposeFunction2;

import java.util.function.BiFunction;

public final class DispatchingFunction implements BiFunction {
    public final int kind;
    public final ComposeFunction2 delegate;

    public DispatchingFunction(ComposeFunction2 fn, int opcode) {
        this.kind = opcode;
        this.delegate = fn;
    }

    @Override // java.util.function.BiFunction
    public final Object apply(Object param1, Object param2) {
        switch (kind) {
            case 0:
                // Kind 0 requires the delegate to be a MatchActivityFunction; any other kind
                // requires a LiveActivityFunction, and a mismatch throws ClassCastException.
                return LiveMatchActivityNotifier.applyMatchFunction((MatchActivityFunction) delegate, param1, param2);
            default:
                return LiveMatchActivityNotifier.applyNotifierFunction((LiveActivityFunction) delegate, param1, param2);
        }
    }
}
