package com.google.firebase.messaging;

import java.util.Map;

/**
 * Stand-in for Firebase's RemoteMessage: its sender, its data payload and its notification, if any.
 */
public class u {
    private final String from;
    private final Map<String, String> data;
    private final Notification notification;

    public u(String from, Map<String, String> data, String notificationBody) {
        this.from = from;
        this.data = data;
        this.notification = notificationBody == null ? null : new Notification(notificationBody);
    }

    public String Y0() {
        return from;
    }

    public Map<String, String> X0() {
        // May be null if built so; Firebase's getData always returns a map.
        return data;
    }

    public Notification Z0() {
        return notification;
    }

    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String a() {
            return body;
        }
    }
}
