package app.widget;

import android.content.Context;
import K7.Unit;
import P7.CoroutineSingletons;

/**
 * Unlike the load and update actions, this class does not override b().
 */
public final class WidgetSyncAction2 extends J0.T_2 {
    @Override // J0.T_2
    public final Object c(Context context, J0.r_2 continuation) {
        Object result = WidgetUtilsKt.updateWidget(this, context, new LoadAdsContinuation(4, null, context), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
