/*
 * A receiver that creates one WidgetProvider along with itself, so every getGlanceAppWidget call
 * on the same receiver returns that same provider.
 */
package app.widget;

import androidx.glance.appwidget.GlanceAppWidget;
import androidx.glance.appwidget.GlanceAppWidgetReceiver;

public final class WidgetProviderEntry extends GlanceAppWidgetReceiver {
    public final WidgetProvider provider = new WidgetProvider();

    @Override
    public final GlanceAppWidget getGlanceAppWidget() {
        return provider;
    }
}
