/*
 * Glance receiver that holds one WidgetUpdateAction and returns that same instance each time
 * getGlanceAppWidget is called.
 */
package app.widget;

import androidx.glance.appwidget.GlanceAppWidget;
import androidx.glance.appwidget.GlanceAppWidgetReceiver;

public final class WidgetUpdateProvider extends GlanceAppWidgetReceiver {

    public final WidgetUpdateAction widget = new WidgetUpdateAction();

    @Override
    public final GlanceAppWidget getGlanceAppWidget() {
        return this.widget;
    }
}
