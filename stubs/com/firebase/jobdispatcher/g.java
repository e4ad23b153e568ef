package com.firebase.jobdispatcher;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Play scheduler's driver: runs each job at once by starting its service with its
 * tag.
 */
public class g {
    static final String EXTRA_TAG = "com.firebase.jobdispatcher.TAG";

    private final Context context;

    public g(Context context) {
        this.context = context;
    }

    void schedule(n job) {
        // The real driver hands jobs to Play services instead.
        context.startService(new Intent(context, job.service).putExtra(EXTRA_TAG, job.tag));
    }
}
