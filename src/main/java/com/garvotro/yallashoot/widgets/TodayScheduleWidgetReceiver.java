package com.garvotro.yallashoot.widgets;

import androidx.glance.appwidget.GlanceAppWidget;
import androidx.glance.appwidget.GlanceAppWidgetReceiver;

import app.widget.WidgetRequestWorker;

/** The launcher's receiver for the TodayScheduleWidget kind (see WidgetReloader.resolveReceiver). */
public final class TodayScheduleWidgetReceiver extends GlanceAppWidgetReceiver {

    public final WidgetRequestWorker widget = new WidgetRequestWorker();

    @Override
    public GlanceAppWidget getGlanceAppWidget() {
        return widget;
    }
}
