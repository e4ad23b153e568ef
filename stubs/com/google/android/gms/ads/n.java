package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.z.b_2;
import com.google.android.gms.ads.z.c_2;

/**
 * Stand-in for the ads SDK's MobileAds. With no ad server, initialising finishes at once.
 */
public final class n {
    private n() {
    }

    public static void a(Context context, c_2 listener) {
        // Called inside a, unlike the SDK.
        listener.a(new b_2());
    }
}
