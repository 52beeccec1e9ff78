package app.widget;

import android.content.Context;

import K7.Unit;
import P7.CoroutineSingletons;

public final class WidgetPreviewAction extends J0.T_2 {

    @Override
    public final Object c(Context context, J0.r_2 continuation) {
        Object updateWidget = WidgetUtilsKt.updateWidget(this, context, new ScreenDataLoader(1, null, context), continuation);
        // Forwards the suspension marker; a finished update yields Unit instead of its result.
        return updateWidget == CoroutineSingletons.COROUTINE_SUSPENDED ? updateWidget : Unit.INSTANCE;
    }
}
