/*
 * Continuation for WidgetRefreshWorker.refresh. It stores the resumed result and sets label's top
 * bit, making it negative, then calls refresh again with itself as the only argument.
 */
package app.widget;

import com.garvotro.yallashoot.widgets.WidgetRefreshWorker;

public final class WidgetRefreshContinuation extends Q7.c_2 {

    public final WidgetRefreshWorker owner;
    public Object result;
    public int label;

    public WidgetRefreshContinuation(WidgetRefreshWorker widgetRefreshWorker, Q7.c_2 continuation) {
        super(continuation);
        this.owner = widgetRefreshWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.refresh(this);
    }
}
