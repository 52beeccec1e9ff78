/*
 * Supplies Glance content by delegating to WidgetUtilsKt.updateWidget with a ScreenDataLoader
 * built from the context. If that call returns the COROUTINE_SUSPENDED marker, the marker is
 * passed up; otherwise Unit reports completion.
 */
package app.widget;

import android.content.Context;

import androidx.glance.GlanceId;
import androidx.glance.appwidget.GlanceAppWidget;
import androidx.glance.appwidget.SizeMode;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;


public final class WidgetPreviewAction extends GlanceAppWidget {

    @Override
    public final Object provideGlance(Context context, GlanceId id, Continuation<? super Unit> continuation) {
        Object updateWidget = WidgetUtilsKt.updateWidget(this, context, new ScreenDataLoader(1, context), continuation);
        return updateWidget == CoroutineSingletons.COROUTINE_SUSPENDED ? updateWidget : Unit.INSTANCE;
    }
}
