package app.widget;

import android.content.Context;

import K7.Unit;
import P7.CoroutineSingletons;

public final class WidgetSyncAction extends J0.T_2 {

    @Override
    public final Object c(Context context, J0.r_2 continuation) {
        // Same as the refresh action but with loader variant 2; a completed result becomes Unit.
        Object updateWidget = WidgetUtilsKt.updateWidget(this, context, new WidgetLoadMatchesLambda(2, null, context), continuation);
        return updateWidget == CoroutineSingletons.COROUTINE_SUSPENDED ? updateWidget : Unit.INSTANCE;
    }
}
