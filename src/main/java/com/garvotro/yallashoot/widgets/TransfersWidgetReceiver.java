package com.garvotro.yallashoot.widgets;

import androidx.glance.appwidget.GlanceAppWidget;
import androidx.glance.appwidget.GlanceAppWidgetReceiver;

import app.widget.WidgetRefreshAction;

/** The launcher's receiver for the TransfersWidget kind (see WidgetReloader.resolveReceiver). */
public final class TransfersWidgetReceiver extends GlanceAppWidgetReceiver {

    public final WidgetRefreshAction widget = new WidgetRefreshAction();

    @Override
    public GlanceAppWidget getGlanceAppWidget() {
        return widget;
    }
}
