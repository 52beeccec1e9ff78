/*
 * Glance app widget that draws through WidgetUtilsKt.updateWidget with a LoadAdsContinuation built
 * from 4 and the context. It does not override getSizeMode, so it keeps GlanceAppWidget's default
 * sizing.
 */
package app.widget;

import android.content.Context;

import androidx.glance.GlanceId;
import androidx.glance.appwidget.GlanceAppWidget;
import androidx.glance.appwidget.SizeMode;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class WidgetSyncAction2 extends GlanceAppWidget {
    @Override // J0.T_2
    public final Object provideGlance(Context context, GlanceId id, Continuation<? super Unit> continuation) {
        Object result = WidgetUtilsKt.updateWidget(this, context, new LoadAdsContinuation(4, context), continuation);
        // The suspended marker is returned as is so the caller suspends; any other result becomes
        // Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
