package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ads SDK's InterstitialAd. With no ad server it never has an ad to show, so its
 * listener is never called.
 */
public class k {
    public k(Context context) {
    }

    public void f(String adUnitId) {
    }

    public void c(e_2 request) {
    }

    public void d(c_2 listener) {
    }

    public boolean b() {
        return false;
    }

    public void i() {
    }
}
