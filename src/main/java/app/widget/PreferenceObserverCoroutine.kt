/*
 * Feeds widget data into a producer channel: the listener is registered before the first load, so
 * changes made during loading also reach it. The current payload is sent once, then the coroutine
 * suspends until the channel closes.
 */
package app.widget

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Registers a preference listener, sends the current widget data and
 * unregisters the listener when the channel is closed.
 */
internal class PreferenceObserverCoroutine(
    private val preferences: SharedPreferences,
    private val context: Context,
) : suspend (ProducerScope<WidgetPayload>) -> Unit {

    override suspend fun invoke(state: ProducerScope<WidgetPayload>) {
        val widgetState = state
        val widgetContext = context
        val preferenceState = WidgetPrefsListener(widgetState, widgetContext)

        preferences.registerOnSharedPreferenceChangeListener(preferenceState)

        val payload = loadPayload(widgetContext)
        // trySend does not suspend; if the channel cannot take this first payload, it is dropped.
        widgetState.trySend(payload)

        val localPreferences = preferences
        val localListener = preferenceState

        widgetState.awaitClose {
            localPreferences.unregisterOnSharedPreferenceChangeListener(localListener)
        }
    }
}
