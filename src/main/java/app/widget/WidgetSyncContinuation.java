/*
 * Continuation for WidgetUtilsKt.buildWidgetMatch with public fields for values kept between
 * suspensions. On resume, invokeSuspend records the value in lastResult, sets the sign bit of
 * flags and calls buildWidgetMatch again with five nulls and this object.
 */
package app.widget;

import O7.Continuation;
import Q7.ContinuationImpl;
import android.content.Context;

public final class WidgetSyncContinuation extends ContinuationImpl {
    public H0.t_2 bodyStyle;
    public WidgetStore clock;
    public WidgetMatch config;
    public Context context;
    public long endMillis;
    public H0.t_2 footerStyle;
    public H0.t_2 headerStyle;
    public int index;
    public Object lastResult;
    public WidgetClockContext options;
    public long startMillis;
    public WidgetMatch store;
    public int flags;
    public H0.t_2 titleStyle;
    public WidgetSession session;

    public WidgetSyncContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override // Q7.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.lastResult = obj;
        // The sign bit is set before re-entry, and the other bits of flags are kept.
        this.flags |= Integer.MIN_VALUE;
        return WidgetUtilsKt.buildWidgetMatch(null, null, null, null, null, this);
    }
}
