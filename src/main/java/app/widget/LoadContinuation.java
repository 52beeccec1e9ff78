/*
 * Continuation for WidgetReloader.reloadWidget. It stores each resumed result and sets the sign
 * bit of label, so 1 becomes -2147483647. It then calls reloadWidget again with three nulls and
 * itself; context, receiver and widget are public mutable fields.
 */
package app.widget;

import android.content.Context;

public final class LoadContinuation extends Q7.c_2 {

    public final WidgetReloader owner;
    public Object result;
    public int label;
    public Context context;
    public GlanceWidgetProvider receiver;
    public J0.T_2 widget;

    public LoadContinuation(WidgetReloader widgetReloader, Q7.c_2 continuation) {
        super(continuation);
        this.owner = widgetReloader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.reloadWidget(null, null, null, this);
    }
}
