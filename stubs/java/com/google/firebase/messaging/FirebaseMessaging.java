// Stand-in for Firebase Cloud Messaging's FirebaseMessaging: keeps the subscribed topics and the
// registration token in memory. Topic names are checked as the real client checks them; the token
// is random, made on first request and kept until deleteToken().
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.Base64;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Nothing reaches a server: subscriptions are only recorded, and unlike the library, a new token
 * is never passed to any service's onNewToken.
 */
public class FirebaseMessaging {
    private static final String TOPIC_PREFIX = "/topics/";
    private static final Pattern TOPIC_NAME = Pattern.compile("[a-zA-Z0-9-_.~%]{1,900}");
    private static FirebaseMessaging instance;

    private final Set<String> topics = new LinkedHashSet<>();
    private final SecureRandom random = new SecureRandom();
    private String token;

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task<Void> subscribeToTopic(String topic) {
        String name = normalize(topic);
        if (!TOPIC_NAME.matcher(name).matches()) {
            return Tasks.forException(invalidTopic(topic));
        }
        synchronized (topics) {
            topics.add(name);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        String name = normalize(topic);
        if (!TOPIC_NAME.matcher(name).matches()) {
            return Tasks.forException(invalidTopic(topic));
        }
        synchronized (topics) {
            topics.remove(name);
        }
        return Tasks.forResult(null);
    }

    public synchronized Task<String> getToken() {
        if (token == null) {
            // The token is made here from random bytes, where the library gets it from the server.
            token = randomText(16) + ":APA91b" + randomText(105);
        }
        return Tasks.forResult(token);
    }

    public synchronized Task<Void> deleteToken() {
        token = null;
        return Tasks.forResult(null);
    }

    private static String normalize(String topic) {
        if (topic == null) {
            return "";
        }
        return topic.startsWith(TOPIC_PREFIX) ? topic.substring(TOPIC_PREFIX.length()) : topic;
    }

    private static IllegalArgumentException invalidTopic(String topic) {
        return new IllegalArgumentException("Invalid topic name: " + topic
                + " does not match the allowed format " + TOPIC_NAME.pattern() + ".");
    }

    private String randomText(int bytes) {
        byte[] buffer = new byte[bytes];
        random.nextBytes(buffer);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(buffer);
    }
}
