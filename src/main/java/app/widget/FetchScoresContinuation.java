/*
 * Continuation for WidgetReloader.reloadAll. It stores each resumed result and sets label's sign
 * bit, then re-enters reloadAll with nulls and itself. Context, manager and iterator are public
 * mutable fields that stay on this object between those calls.
 */
package app.widget;

import android.content.Context;

import java.util.Iterator;

public final class FetchScoresContinuation extends Q7.c_2 {

    public final WidgetReloader owner;
    public Object result;
    public int label;
    public Context context;
    public J0.d0_2 manager;
    public Iterator iterator;

    public FetchScoresContinuation(WidgetReloader widgetReloader, Q7.c_2 continuation) {
        super(continuation);
        this.owner = widgetReloader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.reloadAll(null, null, this);
    }
}
