/*
 * Glance widget whose provideGlance hands this instance, the context and a WidgetLoadMatchesLambda
 * to WidgetUtilsKt.updateWidget. It returns the suspension marker when the call suspends and Unit
 * otherwise.
 */
package app.widget;

import android.content.Context;

import androidx.glance.GlanceId;
import androidx.glance.appwidget.GlanceAppWidget;
import androidx.glance.appwidget.SizeMode;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;


public final class WidgetRefreshAction extends GlanceAppWidget {

    /**
     * SizeMode.Exact, returned by getSizeMode, makes Glance request content for each exact size
     * the widget is shown at.
     */
    public final SizeMode stateDefinition = SizeMode.Exact.INSTANCE;

    @Override
    public final SizeMode getSizeMode() {
        return this.stateDefinition;
    }

    @Override
    public final Object provideGlance(Context context, GlanceId id, Continuation<? super Unit> continuation) {
        Object updateWidget = WidgetUtilsKt.updateWidget(this, context, new WidgetLoadMatchesLambda(1, context), continuation);
        return updateWidget == CoroutineSingletons.COROUTINE_SUSPENDED ? updateWidget : Unit.INSTANCE;
    }
}
