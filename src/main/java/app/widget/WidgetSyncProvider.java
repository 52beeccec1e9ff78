/*
 * Glance receiver that creates one WidgetSyncAction and returns that same instance from every
 * getGlanceAppWidget call.
 */
package app.widget;

import androidx.glance.appwidget.GlanceAppWidget;
import androidx.glance.appwidget.GlanceAppWidgetReceiver;

public final class WidgetSyncProvider extends GlanceAppWidgetReceiver {

    public final WidgetSyncAction widget = new WidgetSyncAction();

    @Override
    public final GlanceAppWidget getGlanceAppWidget() {
        return this.widget;
    }
}
