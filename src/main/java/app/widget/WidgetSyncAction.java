/*
 * Delegates content loading to WidgetUtilsKt.updateWidget with a WidgetLoadMatchesLambda built
 * from the context. The suspension marker is returned unchanged and any other result is replaced
 * by Unit.
 */
package app.widget;

import android.content.Context;

import androidx.glance.GlanceId;
import androidx.glance.appwidget.GlanceAppWidget;
import androidx.glance.appwidget.SizeMode;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;


public final class WidgetSyncAction extends GlanceAppWidget {

    @Override
    public final Object provideGlance(Context context, GlanceId id, Continuation<? super Unit> continuation) {
        Object updateWidget = WidgetUtilsKt.updateWidget(this, context, new WidgetLoadMatchesLambda(2, context), continuation);
        return updateWidget == CoroutineSingletons.COROUTINE_SUSPENDED ? updateWidget : Unit.INSTANCE;
    }
}
