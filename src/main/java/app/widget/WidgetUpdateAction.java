package app.widget;

import android.content.Context;

import K7.Unit;
import P7.CoroutineSingletons;

public final class WidgetUpdateAction extends J0.T_2 {

    @Override
    public final Object c(Context context, J0.r_2 continuation) {
        Object updateWidget = WidgetUtilsKt.updateWidget(this, context, new UpdateContentLambda(1, null, context), continuation);
        // Passes the suspension marker through; a completed result is replaced by Unit.
        return updateWidget == CoroutineSingletons.COROUTINE_SUSPENDED ? updateWidget : Unit.INSTANCE;
    }
}
