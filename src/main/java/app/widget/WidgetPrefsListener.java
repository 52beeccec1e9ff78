/*
 * Preference listener that feeds a coroutine producer. On a relevant change it reloads the widget
 * payload through WidgetUtilsKt.loadPayload and offers it to the channel.
 */
package app.widget;

import android.content.Context;
import android.content.SharedPreferences;

import kotlinx.coroutines.channels.ProducerScope;

public final class WidgetPrefsListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final Context context;
    public final ProducerScope<WidgetPayload> producer;

    public WidgetPrefsListener(ProducerScope<WidgetPayload> producer, Context context) {
        this.producer = producer;
        this.context = context;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        // A null key means the preferences were cleared; otherwise only the widget payload is of interest.
        if (str != null && (str.hashCode() != -1461297517 || !str.equals("widget_payload"))) {
            // Reached for any non-null key unless its hash matches the constant and it also equals
            // widget_payload.
            return;
        }
        WidgetPayload loadPayload = WidgetUtilsKt.loadPayload(this.context);
        // offer does not suspend, so the listener returns at once; its boolean result is not
        // checked.
        this.producer.offer(loadPayload);
    }
}
