package com.garvotro.yallashoot.screens.notification;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * The Gson type of the stored notifications: a list of JSON-object strings.
 */
public class NotificationTypeToken extends TypeToken<List<String>> {

    public final Type type = getType();

    public NotificationTypeToken(NotificationActivity fragment) {
    }
}
