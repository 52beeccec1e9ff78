package app.widget;

import android.content.Context;
import J0.T_2;
import J0.r_2;
import K7.y_2;
import P7.a_2;

public final class WidgetRefreshWorker2
extends T_2 {
    @Override
    public final Object c(Context context, r_2 continuation) {
        // A suspension marker is passed up unchanged; any other result completes with y_2.a.
        Object object = WidgetUtilsKt.updateWidget(this, context, new LoadAdsContinuation(0, null, context), continuation);
        if (object == a_2.COROUTINE_SUSPENDED) {
            return object;
        }
        return y_2.a;
    }
}
