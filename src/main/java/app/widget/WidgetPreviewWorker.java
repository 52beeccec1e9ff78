package app.widget;

import android.content.Context;
import J0.T_2;
import J0.r_2;
import K7.y_2;
import P7.a_2;

public final class WidgetPreviewWorker
extends T_2 {
    @Override
    public final Object c(Context context, r_2 continuation) {
        // The suspension marker passes up unchanged; otherwise the call completes with y_2.a.
        Object object = WidgetUtilsKt.updateWidget(this, context, new WidgetLoadMatchesLambda(0, null, context), continuation);
        if (object == a_2.COROUTINE_SUSPENDED) {
            return object;
        }
        return y_2.a;
    }
}
