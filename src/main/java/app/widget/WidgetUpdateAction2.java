package app.widget;

import android.content.Context;
import K7.Unit;
import P7.CoroutineSingletons;

public final class WidgetUpdateAction2 extends J0.T_2 {
    public final J0.M0_2 initialState = J0.M0_2.a;

    @Override // J0.T_2
    public final J0.O0_2 b() {
        return this.initialState;
    }

    @Override // J0.T_2
    public final Object c(Context context, J0.r_2 continuation) {
        Object result = WidgetUtilsKt.updateWidget(this, context, new PageLoadSuspend(1, null, context), continuation);
        // The suspension marker must be returned unchanged so the caller suspends; any finished
        // result is reported as Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
