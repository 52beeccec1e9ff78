package com.garvotro.yallashoot.widgets;

import androidx.glance.appwidget.GlanceAppWidget;
import androidx.glance.appwidget.GlanceAppWidgetReceiver;

import app.widget.WidgetSyncAction2;

/** The launcher's receiver for the TeamsGridWidget kind (see WidgetReloader.resolveReceiver). */
public final class TeamsGridWidgetReceiver extends GlanceAppWidgetReceiver {

    public final WidgetSyncAction2 widget = new WidgetSyncAction2();

    @Override
    public GlanceAppWidget getGlanceAppWidget() {
        return widget;
    }
}
