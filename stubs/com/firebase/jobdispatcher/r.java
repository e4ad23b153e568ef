package com.firebase.jobdispatcher;

/**
 * Stand-in for the job dispatcher's JobParameters.
 */
public class r {
    final String tag;

    r(String tag) {
        this.tag = tag;
    }
}
