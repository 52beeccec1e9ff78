/*
 * Records the resumed result, sets the top bit of label and calls WidgetUtilsKt.loadBargain with
 * null and itself, returning whatever that call returns.
 */
package app.widget;

public final class WidgetRefreshContinuation2 extends Q7.c_2 {
    public WidgetNewsItem newsItem;
    public Object result;
    public int label;

    public WidgetRefreshContinuation2(O7.d_2 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return WidgetUtilsKt.loadBargain(null, this);
    }
}
