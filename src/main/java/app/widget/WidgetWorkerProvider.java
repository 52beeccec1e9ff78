/*
 * A Glance widget receiver that always returns its one WidgetRefreshWorker2, created together with
 * the receiver.
 */
package app.widget;

import androidx.glance.appwidget.GlanceAppWidget;
import androidx.glance.appwidget.GlanceAppWidgetReceiver;


public final class WidgetWorkerProvider
extends GlanceAppWidgetReceiver {
    public final WidgetRefreshWorker2 worker = new WidgetRefreshWorker2();

    @Override
    public final GlanceAppWidget getGlanceAppWidget() {
        return this.worker;
    }
}
