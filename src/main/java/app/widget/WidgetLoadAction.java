/*
 * Glance app widget that asks for exact sizing and draws through WidgetUtilsKt.updateWidget,
 * passing a LoadAdsContinuation built from 3 and the context.
 */
package app.widget;

import android.content.Context;

import androidx.glance.GlanceId;
import androidx.glance.appwidget.GlanceAppWidget;
import androidx.glance.appwidget.SizeMode;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class WidgetLoadAction extends GlanceAppWidget {
    /**
     * Created once per instance and returned unchanged by getSizeMode.
     */
    public final SizeMode initialState = SizeMode.Exact.INSTANCE;

    @Override // J0.T_2
    public final SizeMode getSizeMode() {
        return this.initialState;
    }

    @Override // J0.T_2
    public final Object provideGlance(Context context, GlanceId id, Continuation<? super Unit> continuation) {
        Object result = WidgetUtilsKt.updateWidget(this, context, new LoadAdsContinuation(3, context), continuation);
        // The suspended marker is passed straight back so the caller suspends; any other result
        // becomes Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
