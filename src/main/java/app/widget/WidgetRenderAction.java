package app.widget;

import android.content.Context;

import K7.Unit;
import P7.CoroutineSingletons;

public final class WidgetRenderAction extends J0.T_2 {

    @Override
    public final Object c(Context context, J0.r_2 continuation) {
        // Forwards the suspension marker; a completed update yields Unit instead of its result.
        Object updateWidget = WidgetUtilsKt.updateWidget(this, context, new RenderContentLambda(2, null, context), continuation);
        return updateWidget == CoroutineSingletons.COROUTINE_SUSPENDED ? updateWidget : Unit.INSTANCE;
    }
}
