/*
 * A Glance widget receiver whose getGlanceAppWidget returns the same WidgetPreviewWorker each
 * time, created once per receiver object.
 */
package app.widget;

import androidx.glance.appwidget.GlanceAppWidget;
import androidx.glance.appwidget.GlanceAppWidgetReceiver;


public final class WidgetPreviewProvider
extends GlanceAppWidgetReceiver {
    public final WidgetPreviewWorker worker = new WidgetPreviewWorker();

    @Override
    public final GlanceAppWidget getGlanceAppWidget() {
        return this.worker;
    }
}
