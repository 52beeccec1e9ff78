package app.widget;

import android.content.Context;

import K7.Unit;
import P7.CoroutineSingletons;

public final class WidgetRefreshAction extends J0.T_2 {

    /**
     * Unlike the other actions, this one overrides b() with a fixed static value.
     */
    public final J0.M0_2 stateDefinition = J0.M0_2.a;

    @Override
    public final J0.O0_2 b() {
        return this.stateDefinition;
    }

    @Override
    public final Object c(Context context, J0.r_2 continuation) {
        // Uses loader variant 1; WidgetSyncAction uses variant 2 of the same loader.
        Object updateWidget = WidgetUtilsKt.updateWidget(this, context, new WidgetLoadMatchesLambda(1, null, context), continuation);
        return updateWidget == CoroutineSingletons.COROUTINE_SUSPENDED ? updateWidget : Unit.INSTANCE;
    }
}
