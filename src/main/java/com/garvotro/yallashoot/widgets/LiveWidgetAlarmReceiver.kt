package com.garvotro.yallashoot.widgets

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.widget.WidgetReloader

/** The live-boost alarm (request code 71042): runs the boost worker now. */
class LiveWidgetAlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        WidgetReloader.scheduleLiveBoost(context.applicationContext, 0L)
    }
}
