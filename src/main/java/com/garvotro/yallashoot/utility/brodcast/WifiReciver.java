package com.garvotro.yallashoot.utility.brodcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;

import app.main.core.Injector;
import app.main.core.data.prefs.SharedPreferencesHelper;
import app.main.core.work.WorkManagerEnqueueHelper;
import app.main.core.utils.AppMethods;

import x.a.b;

public class WifiReciver extends BroadcastReceiver {

    public SharedPreferencesHelper timeSource;
    public  AppMethods timeDiffCalculator;
    public WorkManagerEnqueueHelper connectionManager;


    @Override
    public void onReceive(Context context, Intent intent) {
        // The injected fields stay null until this runs, so it must come before any use of them.
        Injector.inject(this,context);
        NetworkInfo networkinfo = intent.getParcelableExtra("networkInfo");
        b.a("THEDIFFNOW"+"@@@0"+
                        ": "+ timeSource.now());
        b.a("THEDIFFNOW"+"@@@"+
                ": "+ Math.abs(   timeDiffCalculator.calculate(timeSource.now())));
        // The intent may lack networkInfo. The update runs only when a network is present and
        // connected.
        if(networkinfo != null && networkinfo.isConnected())
        {
            b.a("CONNECTEDDDDDD");
            connectionManager.update(true,false);
        }
    }
}
