package com.garvotro.yallashoot.widgets;

import androidx.glance.appwidget.GlanceAppWidget;
import androidx.glance.appwidget.GlanceAppWidgetReceiver;

import app.widget.WidgetPreviewAction;

/** The launcher's receiver for the StandingsWidget kind (see WidgetReloader.resolveReceiver). */
public final class StandingsWidgetReceiver extends GlanceAppWidgetReceiver {

    public final WidgetPreviewAction widget = new WidgetPreviewAction();

    @Override
    public GlanceAppWidget getGlanceAppWidget() {
        return widget;
    }
}
