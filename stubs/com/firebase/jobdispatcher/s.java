package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the job dispatcher's JobService: when started it runs b with the job's parameters,
 * and stops once b returns false (no work left). c would stop a running job; nothing cancels one
 * here.
 */
public abstract class s extends Service {

    public abstract boolean b(r job);

    public abstract boolean c(r job);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // True keeps it running; the real class ends jobs via jobFinished.
        if (!b(new r(intent.getStringExtra(g.EXTRA_TAG)))) {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }
}
