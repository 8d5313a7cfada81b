/*
 * Stand-in for Play services' InstanceID, which no registry here serves: only the members that
 * the app calls. Without a GCM server, the token is made on this device, once per process.
 */
package com.google.android.gms.iid;

import android.content.Context;

import java.util.UUID;

public class InstanceID {
    private static InstanceID instance;
    private final String token = UUID.randomUUID().toString();

    public static synchronized InstanceID getInstance(Context context) {
        if (instance == null) {
            instance = new InstanceID();
        }
        return instance;
    }

    public String getToken(String authorizedEntity, String scope) {
        return token;
    }
}
