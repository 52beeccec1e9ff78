/*
 * Provides content by passing this widget, the context and a RenderContentLambda to
 * WidgetUtilsKt.updateWidget. The COROUTINE_SUSPENDED marker is returned unchanged, so the caller
 * resumes later; any other result becomes Unit.
 */
package app.widget;

import android.content.Context;

import androidx.glance.GlanceId;
import androidx.glance.appwidget.GlanceAppWidget;
import androidx.glance.appwidget.SizeMode;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;


public final class WidgetRenderAction extends GlanceAppWidget {

    @Override
    public final Object provideGlance(Context context, GlanceId id, Continuation<? super Unit> continuation) {
        Object updateWidget = WidgetUtilsKt.updateWidget(this, context, new RenderContentLambda(2, context), continuation);
        return updateWidget == CoroutineSingletons.COROUTINE_SUSPENDED ? updateWidget : Unit.INSTANCE;
    }
}
