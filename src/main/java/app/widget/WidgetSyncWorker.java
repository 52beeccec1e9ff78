/*
 * A Glance widget with SizeMode.Exact whose provideGlance passes a new LoadPagesCoroutine built
 * from the context to WidgetUtilsKt.updateWidget. getSizeMode returns the single instance stored
 * at construction. A COROUTINE_SUSPENDED result from updateWidget is returned unchanged, and any
 * other result yields Unit.
 */
package app.widget;

import android.content.Context;

import androidx.glance.GlanceId;
import androidx.glance.appwidget.GlanceAppWidget;
import androidx.glance.appwidget.SizeMode;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class WidgetSyncWorker
extends GlanceAppWidget {
    public final SizeMode emptyState = SizeMode.Exact.INSTANCE;

    @Override
    public final SizeMode getSizeMode() {
        return this.emptyState;
    }

    @Override
    public final Object provideGlance(Context context, GlanceId id, Continuation<? super Unit> continuation) {
        Object object = WidgetUtilsKt.updateWidget(this, context, new LoadPagesCoroutine(context), continuation);
        if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object;
        }
        return Unit.INSTANCE;
    }
}
