/*
 * Stand-in for Play services' GcmPubSub, which no registry here serves: only the members that the
 * app calls. Without a GCM server, the topics each token subscribes to are kept in memory for
 * this process, where a run can read them.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class GcmPubSub {
    private static GcmPubSub instance;
    private final Map<String, Set<String>> topics = new HashMap<>();

    public static synchronized GcmPubSub getInstance(Context context) {
        if (instance == null) {
            instance = new GcmPubSub();
        }
        return instance;
    }

    public synchronized void subscribe(String registrationToken, String topic, Bundle extras) {
        if (!topics.containsKey(registrationToken)) {
            topics.put(registrationToken, new LinkedHashSet<String>());
        }
        topics.get(registrationToken).add(topic);
    }

    public synchronized Set<String> getTopics(String registrationToken) {
        Set<String> subscribed = topics.get(registrationToken);
        return subscribed == null ? new LinkedHashSet<String>() : new LinkedHashSet<>(subscribed);
    }
}
