package app.widget;

import android.content.Context;
import J0.M0_2;
import J0.O0_2;
import J0.T_2;
import J0.r_2;
import K7.y_2;
import P7.a_2;

public final class WidgetRequestWorker
extends T_2 {
    /**
     * One shared M0_2.a value is returned by every b() call.
     */
    public final M0_2 emptyState = M0_2.a;

    @Override
    public final O0_2 b() {
        return this.emptyState;
    }

    @Override
    public final Object c(Context context, r_2 continuation) {
        // The suspension marker passes up unchanged; otherwise the call completes with y_2.a.
        Object object = WidgetUtilsKt.updateWidget(this, context, new PageLoadSuspend(0, null, context), continuation);
        if (object == a_2.COROUTINE_SUSPENDED) {
            return object;
        }
        return y_2.a;
    }
}
