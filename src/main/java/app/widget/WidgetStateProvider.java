/*
 * Glance widget receiver whose getGlanceAppWidget always returns the single WidgetRenderAction
 * created with the receiver.
 */
package app.widget;

import androidx.glance.appwidget.GlanceAppWidget;
import androidx.glance.appwidget.GlanceAppWidgetReceiver;

public final class WidgetStateProvider extends GlanceAppWidgetReceiver {
    public final WidgetRenderAction state = new WidgetRenderAction();

    @Override 
    public final GlanceAppWidget getGlanceAppWidget() {
        return this.state;
    }
}
