/*
 * A continuation frame for LiveWidgetBoostWorker.a. invokeSuspend stores the resumed value, sets
 * the sign bit of state through Integer.MIN_VALUE, and re-enters worker.a with this frame. J$0 and
 * L$0 carry values across that call.
 */
package app.widget;

import android.content.Context;
import Q7.c_2;
import com.garvotro.yallashoot.widgets.LiveWidgetBoostWorker;

public final class WidgetBoostContinuation
extends c_2 {
    public long J$0;
    public Object result;
    public int state;
    public Context L$0;
    public final LiveWidgetBoostWorker worker;

    public WidgetBoostContinuation(LiveWidgetBoostWorker liveWidgetBoostWorker, c_2 continuation) {
        super(continuation);
        this.worker = liveWidgetBoostWorker;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.state |= Integer.MIN_VALUE;
        return this.worker.a(this);
    }
}
