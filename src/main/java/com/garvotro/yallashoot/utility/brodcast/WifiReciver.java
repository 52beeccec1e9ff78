/*
 * Broadcast receiver that, on each intent, injects its dependencies, logs the last reminder check
 * time and how many minutes it lies from now, and asks the work helper to enqueue the match
 * checker when the intent carries a connected NetworkInfo.
 */
package com.garvotro.yallashoot.utility.brodcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;

import com.garvotro.yallashoot.core.helper.SharedPreferencesHelper;
import com.garvotro.yallashoot.job.WorkManagerEnqueueHelper;
import com.garvotro.yallashoot.utility.AppMethods;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import timber.log.Timber;

public class WifiReciver extends BroadcastReceiver {

    @Inject
    public SharedPreferencesHelper timeSource;
    @Inject
    public  AppMethods timeDiffCalculator;
    @Inject
    public WorkManagerEnqueueHelper connectionManager;


    @Override
    public void onReceive(Context context, Intent intent) {
        // The injected fields stay null until this call, so it must come before any of them are
        // used below.
        AndroidInjection.inject(this,context);
        // Intents without this extra yield null, which the check below treats the same as not
        // connected.
        NetworkInfo networkinfo = intent.getParcelableExtra("networkInfo");
        Timber.d("THEDIFFNOW"+"@@@0"+
                        ": "+ timeSource.lastReminderCheckTime());
        // Math.abs keeps the logged gap positive whether the stored time lies in the past or the
        // future.
        Timber.d("THEDIFFNOW"+"@@@"+
                ": "+ Math.abs(   timeDiffCalculator.minutesFromNow(timeSource.lastReminderCheckTime())));
        if(networkinfo != null && networkinfo.isConnected())
        {
            Timber.d("CONNECTEDDDDDD");
            connectionManager.enqueueMatchChecker(true,false);
        }
    }
}
