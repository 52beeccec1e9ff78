package com.garvotro.yallashoot.widgets;

import androidx.glance.appwidget.GlanceAppWidget;
import androidx.glance.appwidget.GlanceAppWidgetReceiver;

import app.widget.WidgetLoadAction;

/** The launcher's receiver for the NewsWidget kind (see WidgetReloader.resolveReceiver). */
public final class NewsWidgetReceiver extends GlanceAppWidgetReceiver {

    public final WidgetLoadAction widget = new WidgetLoadAction();

    @Override
    public GlanceAppWidget getGlanceAppWidget() {
        return widget;
    }
}
