package app.widget;

import android.content.Context;

import androidx.glance.GlanceId;
import androidx.glance.appwidget.GlanceAppWidget;
import androidx.glance.appwidget.SizeMode;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class WidgetProvider extends GlanceAppWidget {
    public final SizeMode sizeMode = SizeMode.Exact.INSTANCE;

    @Override
    public final SizeMode getSizeMode() {
        return sizeMode;
    }

    @Override
    public final Object provideGlance(Context context, GlanceId id, Continuation<? super Unit> continuation) {
        Object result = WidgetUtilsKt.updateWidget(this, context, new ScreenDataLoader(0, context), continuation);
        // The suspension marker is passed through unchanged so the caller suspends. Any other
        // result is replaced by Unit.INSTANCE.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
