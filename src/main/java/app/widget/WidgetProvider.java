package app.widget;

import android.content.Context;

public final class WidgetProvider extends J0.T_2 {
    public final J0.M0_2 sizeMode = J0.M0_2.a;

    @Override
    public final J0.O0_2 b() {
        return sizeMode;
    }

    @Override
    public final Object c(Context context, J0.r_2 continuation) {
        Object result = WidgetUtilsKt.provideWidgetContent(this, context, new ScreenDataLoader(0, null, context), continuation);
        // The suspension marker is passed through unchanged so the caller suspends. Any other
        // result is replaced by K7.y_2.a.
        return result == P7.a_2.COROUTINE_SUSPENDED ? result : K7.y_2.a;
    }
}
