package com.garvotro.yallashoot.core.notification;

import android.app.Application;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.garvotro.yallashoot.screens.main.MainActivity;

import h.x.a.ServiceInjector;
import h.x.a.e.h.AppComponent;
import h.x.a.e.h.NotificationHelper;
import h.x.a.e.i.SharedPreferencesHelper;

import x.a.b;

/**
 * Handles push messages and token refreshes. The component is set by ServiceInjector in onCreate,
 * so both callbacks depend on onCreate having run first.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    public AppComponent component;

    @Override
    public void onMessageReceived(RemoteMessage message) {
        AppComponent component = this.component;
        // Any exception while handling a message is printed and swallowed, so one bad message does
        // not end the callback with an error.
        try {
            b.a("priority: " + message.getPriority());
            b.a("originalPriority: " + message.getOriginalPriority());
            b.a("ttl: " + message.getTtl());
            b.a("collapseKey: " + message.getCollapseKey());
            // Notifications open the main screen
            NotificationHelper notificationHelper = component.notificationHelper;
            // The intent is set before handleMessage so that handling the message sees it.
            notificationHelper.intent = new Intent(notificationHelper.context, MainActivity.class);
            component.handleMessage(message);
            component.updater.update(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewToken(String refreshedToken) {
        AppComponent component = this.component;
        b.a("REFRESHToken:: " + refreshedToken);
        SharedPreferencesHelper preferences = component.preferences;
        // Stored under the "notificationToken" key. The commit happens before onNewToken returns.
        preferences.editor.putString("notificationToken", refreshedToken);
        preferences.editor.commit();
    }

    @Override
    public void onCreate() {
        Application application = getApplication();
        // The application has to supply the injector for this service
        if (!(application instanceof i.a.f_2)) {
            throw new RuntimeException(String.format("%s does not implement %s",
                    application.getClass().getCanonicalName(), i.a.f_2.class.getCanonicalName()));
        }
        // Injection runs before super.onCreate(), so the component is set before the base service
        // starts.
        ServiceInjector.inject(this, (i.a.f_2) application);
        super.onCreate();
    }

}
