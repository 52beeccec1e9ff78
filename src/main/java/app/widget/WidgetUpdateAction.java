/*
 * Builds widget content by calling WidgetUtilsKt.updateWidget with an UpdateContentLambda over the
 * context. It forwards the COROUTINE_SUSPENDED marker when that call suspends and returns Unit
 * once it completes.
 */
package app.widget;

import android.content.Context;

import androidx.glance.GlanceId;
import androidx.glance.appwidget.GlanceAppWidget;
import androidx.glance.appwidget.SizeMode;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;


public final class WidgetUpdateAction extends GlanceAppWidget {

    @Override
    public final Object provideGlance(Context context, GlanceId id, Continuation<? super Unit> continuation) {
        Object updateWidget = WidgetUtilsKt.updateWidget(this, context, new UpdateContentLambda(1, context), continuation);
        return updateWidget == CoroutineSingletons.COROUTINE_SUSPENDED ? updateWidget : Unit.INSTANCE;
    }
}
