/*
 * Records the resumed result, sets the top bit of label and calls WidgetUtilsKt.fetchRefreshItem
 * with null and itself, returning that call's result. The two transfers and two images sit in
 * public fields next to label.
 */
package app.widget;

public final class WidgetSyncContinuation2 extends Q7.c_2 {
    public WidgetTransfer firstTransfer;
    public WidgetTransfer secondTransfer;
    public H0.t_2 firstImage;
    public H0.t_2 secondImage;
    public Object result;
    public int label;

    public WidgetSyncContinuation2(O7.d_2 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return WidgetUtilsKt.fetchRefreshItem(null, this);
    }
}
