package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Firebase's messaging service. There is no push server here: whoever holds the
 * service hands it a message through p and a new token through r.
 */
public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void p(u message) {
    }

    public void r(String token) {
    }
}
