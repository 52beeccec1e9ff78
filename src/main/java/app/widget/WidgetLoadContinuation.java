/*
 * Records the resumed result, sets the top bit of label and calls WidgetUtilsKt.extractTeamInfo
 * with null and itself, returning what that call returns.
 */
package app.widget;

public final class WidgetLoadContinuation extends Q7.c_2 {
    public Object result;
    public WidgetFavoriteTeam team;
    public int label;

    public WidgetLoadContinuation(O7.d_2 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the top bit is set; the lower bits of label keep their value.
        label |= 0x80000000;
        return WidgetUtilsKt.extractTeamInfo(null, this);
    }
}
