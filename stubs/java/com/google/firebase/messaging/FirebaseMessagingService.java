// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: the base of the app's push
// service. No push channel exists here; whoever delivers a message or a new token calls
// onMessageReceived / onNewToken on the subclass, which overrides them.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /** Called for each message; the base class ignores it. */
    public void onMessageReceived(RemoteMessage message) {
    }

    /** Called when the registration token changes; the base class ignores it. */
    public void onNewToken(String token) {
    }

    /** The service is started, never bound. */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
