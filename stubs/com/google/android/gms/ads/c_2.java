package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's AdListener; A is called when an ad is closed.
 */
public abstract class c_2 {
    public void A() {
    }
}
