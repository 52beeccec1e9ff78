/*
 * Keeps one process-wide receiver that asks WidgetReloader to refresh widgets whenever the screen
 * turns on or the user unlocks; the registered flag makes repeated register and unregister calls
 * do nothing.
 */
package app.widget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import java.util.concurrent.atomic.AtomicBoolean

object ScreenUnlockReceiver : BroadcastReceiver() {
    val registered = AtomicBoolean(false)

    fun register(context: Context) {
        // This check runs outside the lock, and the second check inside it stops two threads from
        // both registering.
        if (registered.get()) return
        synchronized(this) {
            if (registered.get()) return
            // Registering on the application context, which unregister also uses, keeps both calls
            // on the same context.
            val app = context.applicationContext
            val filter = IntentFilter().apply {
                addAction(Intent.ACTION_SCREEN_ON)
                addAction(Intent.ACTION_USER_PRESENT)
            }
            if (Build.VERSION.SDK_INT >= 33) {
                app.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                app.registerReceiver(this, filter)
            }
            registered.set(true)
        }
    }

    fun unregister(context: Context) {
        if (!registered.get()) return
        synchronized(this) {
            // getAndSet clears the flag atomically, so only one caller reaches unregisterReceiver;
            // any exception it throws is ignored.
            if (!registered.getAndSet(false)) return
            try {
                context.applicationContext.unregisterReceiver(this)
            } catch (e: Exception) {}
        }
    }

    override fun onReceive(context: Context, intent: Intent?) {
        val action = intent?.action ?: return
        if (action == Intent.ACTION_SCREEN_ON || action == Intent.ACTION_USER_PRESENT) {
            WidgetReloader.triggerRefresh(context.applicationContext)
        }
    }
}
