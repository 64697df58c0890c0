/* Stand-in for Firebase Cloud Messaging (not served by any registry): topic subscriptions recorded in memory for the process. */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashSet;
import java.util.Set;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private final Set<String> topics = new HashSet<>();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public synchronized Task<Void> subscribeToTopic(String topic) {
        // Any topic name is accepted here; FCM rejects topic names of invalid format.
        topics.add(topic);
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> unsubscribeFromTopic(String topic) {
        topics.remove(topic);
        return Tasks.forResult(null);
    }

    /** A copy of the topics subscribed to now, for runs and tests to check. */
    public synchronized Set<String> getSubscribedTopics() {
        return new HashSet<>(topics);
    }
}
