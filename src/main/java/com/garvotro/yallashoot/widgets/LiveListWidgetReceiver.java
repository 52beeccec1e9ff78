package com.garvotro.yallashoot.widgets;

import androidx.glance.appwidget.GlanceAppWidget;
import androidx.glance.appwidget.GlanceAppWidgetReceiver;

import app.widget.WidgetSyncWorker;

/** The launcher's receiver for the LiveListWidget kind (see WidgetReloader.resolveReceiver). */
public final class LiveListWidgetReceiver extends GlanceAppWidgetReceiver {

    public final WidgetSyncWorker widget = new WidgetSyncWorker();

    @Override
    public GlanceAppWidget getGlanceAppWidget() {
        return widget;
    }
}
