package com.garvotro.yallashoot.core.network;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.garvotro.yallashoot.R;
import com.google.android.material.snackbar.Snackbar;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Retries a failed request later: the n-th attempt waits n times {@link #STEP_MILLIS} (at most
 * {@link #MAX_DELAY_MILLIS}), then, while the device is online and the screen's lifecycle is at
 * least started, runs the retry with the attempt number. Offline, it waits for the next step.
 */
@Singleton
public class RetryConnectionHelper {

    public static final long STEP_MILLIS = 2000L;
    public static final long MAX_DELAY_MILLIS = 15000L;

    private final ConnectivityReceiver connectivityReceiver;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Inject
    public RetryConnectionHelper(ConnectivityReceiver connectivityReceiver) {
        this.connectivityReceiver = connectivityReceiver;
    }

    /**
     * Schedules attempt number attempt of a request. With showMessage, anchor (when not null)
     * shows the no-connection message meanwhile. The retry is dropped once activity finishes or
     * lifecycle is destroyed.
     */
    public void retry(int attempt, boolean showMessage, Activity activity, Lifecycle lifecycle, View anchor, Function1<? super Integer, Unit> onRetry) {
        if (showMessage && anchor != null) {
            Snackbar.make(anchor, R.string.no_internet_connection, Snackbar.LENGTH_SHORT).show();
        }
        long delay = Math.min(STEP_MILLIS * Math.max(attempt, 1), MAX_DELAY_MILLIS);
        handler.postDelayed(() -> {
            if (activity == null || activity.isFinishing() || lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                return;
            }
            if (!connectivityReceiver.currentState().isConnected()
                    || !lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                retry(attempt, false, activity, lifecycle, anchor, onRetry);
                return;
            }
            onRetry.invoke(attempt);
        }, delay);
    }
}
