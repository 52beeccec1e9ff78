/*
 * Receives Firebase Cloud Messaging callbacks and routes them through an injected AppComponent.
 * onCreate injects the component before super.onCreate, and both callbacks read the component
 * field. onMessageReceived logs delivery metadata, sets the shared NotificationHelper intent,
 * hands the message to the component and enqueues a match check. onNewToken stores the refreshed
 * token in shared preferences.
 */
package com.garvotro.yallashoot.core.notification;

import android.app.Application;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.garvotro.yallashoot.screens.main.MainActivity;

import com.garvotro.yallashoot.core.helper.SharedPreferencesHelper;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import dagger.android.HasAndroidInjector;
import timber.log.Timber;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Inject
    public AppComponent component;

    @Override
    public void onMessageReceived(RemoteMessage message) {
        AppComponent component = this.component;
        // Any exception while handling a message is printed and dropped, so one bad message does
        // not crash the service.
        try {
            Timber.d("priority: " + message.getPriority());
            Timber.d("originalPriority: " + message.getOriginalPriority());
            Timber.d("ttl: " + message.getTtl());
            Timber.d("collapseKey: " + message.getCollapseKey());
            // Notifications open the main screen
            NotificationHelper notificationHelper = component.notificationHelper;
            // Assigned before handleMessage runs, so the helper already carries this intent during
            // that call.
            notificationHelper.intent = new Intent(notificationHelper.context, MainActivity.class);
            component.handleMessage(message);
            component.updater.enqueueMatchChecker(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewToken(String refreshedToken) {
        AppComponent component = this.component;
        Timber.d("REFRESHToken:: " + refreshedToken);
        SharedPreferencesHelper preferences = component.preferences;
        preferences.editor.putString("notificationToken", refreshedToken);
        // commit() writes the edit synchronously on this thread, unlike apply(); without it the
        // putString stays pending in the editor.
        preferences.editor.commit();
    }

    @Override
    public void onCreate() {
        Application application = getApplication();
        // The application has to supply the injector for this service
        if (!(application instanceof HasAndroidInjector)) {
            throw new RuntimeException(String.format("%s does not implement %s",
                    application.getClass().getCanonicalName(), HasAndroidInjector.class.getCanonicalName()));
        }
        // Injection must happen before any callback, since onMessageReceived and onNewToken both
        // dereference component and would fail with it null.
        AndroidInjection.inject(this);
        super.onCreate();
    }

}
