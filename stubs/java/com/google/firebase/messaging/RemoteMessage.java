// Stand-in for Firebase Cloud Messaging's RemoteMessage: a push message built in memory from its
// data map (RemoteMessage.Builder). Priority comes from the data key "google.priority" or
// "priority" ("high"/"normal"); the sender from "from"; the message id from "google.message_id"
// or "message_id".
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RemoteMessage {
    public static final int PRIORITY_UNKNOWN = 0;
    public static final int PRIORITY_HIGH = 1;
    public static final int PRIORITY_NORMAL = 2;

    private final Map<String, String> data;
    private final String collapseKey;
    private final int ttl;

    private RemoteMessage(Map<String, String> data, String collapseKey, int ttl) {
        this.data = Collections.unmodifiableMap(new LinkedHashMap<>(data));
        this.collapseKey = collapseKey;
        this.ttl = ttl;
    }

    public Map<String, String> getData() {
        return data;
    }

    public String getFrom() {
        return data.get("from");
    }

    public String getMessageId() {
        String id = data.get("google.message_id");
        return id != null ? id : data.get("message_id");
    }

    public String getCollapseKey() {
        return collapseKey;
    }

    /** Time to live in seconds; 0 when none was given. */
    public int getTtl() {
        return ttl;
    }

    /** The priority the message was sent with. */
    public int getOriginalPriority() {
        String priority = data.get("google.priority");
        return toPriority(priority != null ? priority : data.get("priority"));
    }

    /** The priority it was delivered with; "google.delivered_priority" when set, else the original. */
    public int getPriority() {
        String delivered = data.get("google.delivered_priority");
        return delivered != null ? toPriority(delivered) : getOriginalPriority();
    }

    private static int toPriority(String value) {
        if ("high".equalsIgnoreCase(value)) {
            return PRIORITY_HIGH;
        }
        if ("normal".equalsIgnoreCase(value)) {
            return PRIORITY_NORMAL;
        }
        return PRIORITY_UNKNOWN;
    }

    public static class Builder {
        private final Map<String, String> data = new LinkedHashMap<>();
        private String collapseKey;
        private int ttl;

        /** A message to the given destination (a sender id with "@fcm.googleapis.com"). */
        public Builder(String to) {
            if (to == null || to.isEmpty()) {
                throw new IllegalArgumentException("Invalid to: " + to);
            }
        }

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        public Builder setData(Map<String, String> data) {
            this.data.clear();
            this.data.putAll(data);
            return this;
        }

        public Builder setCollapseKey(String collapseKey) {
            this.collapseKey = collapseKey;
            return this;
        }

        public Builder setTtl(int ttl) {
            if (ttl < 0) {
                throw new IllegalArgumentException("ttl must not be negative: " + ttl);
            }
            this.ttl = ttl;
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(data, collapseKey, ttl);
        }
    }
}
