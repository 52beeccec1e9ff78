package com.garvotro.yallashoot.widgets;

import androidx.glance.appwidget.GlanceAppWidget;
import androidx.glance.appwidget.GlanceAppWidgetReceiver;

import app.widget.WidgetUpdateAction2;

/** The launcher's receiver for the ImportantMatchesWidget kind (see WidgetReloader.resolveReceiver). */
public final class ImportantMatchesWidgetReceiver extends GlanceAppWidgetReceiver {

    public final WidgetUpdateAction2 widget = new WidgetUpdateAction2();

    @Override
    public GlanceAppWidget getGlanceAppWidget() {
        return widget;
    }
}
