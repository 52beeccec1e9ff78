package app.football.client.core.time;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.garvotro.yallashoot.job.WorkManagerEnqueueHelper;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Follows the device's clock: while {@link #listener} is registered in {@link #registry}, a change
 * of the time or time zone runs the time-zone check again, so match times follow the phone.
 */
public class TimeHelper {

    public final Registry registry;
    public final BroadcastReceiver listener;

    @Inject
    public TimeHelper(Context context, WorkManagerEnqueueHelper workManager) {
        registry = new Registry(context);
        listener = new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                Timber.d("Clock changed: %s", intent.getAction());
                workManager.enqueueTimeZoneCheck(false);
            }
        };
    }

    /** Registers clock listeners with the app's context. */
    public static class Registry {
        private final Context context;

        Registry(Context context) {
            this.context = context;
        }

        public void register(BroadcastReceiver receiver) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_TIME_CHANGED);
            filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(receiver, filter);
            }
        }

        public void unregister(BroadcastReceiver receiver) {
            context.unregisterReceiver(receiver);
        }
    }
}
