// Stand-in for the Firebase Cloud Messaging message (push server, not served here): the host
// builds it from a title, a body and the data pairs, or from the data pairs alone.
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {
    private final Notification notification;
    private final Map<String, String> data;

    public RemoteMessage(String title, String body, Map<String, String> data) {
        this.notification = new Notification(title, body);
        this.data = data;
    }

    public RemoteMessage(Map<String, String> data) {
        this.notification = null;
        this.data = data;
    }

    public Notification getNotification() {
        return this.notification;
    }

    public Map<String, String> getData() {
        return this.data;
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return this.title;
        }

        public String getBody() {
            return this.body;
        }
    }
}
