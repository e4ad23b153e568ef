package com.google.android.gms.ads.z;

/**
 * Stand-in for the ads SDK's InitializationStatus.
 */
public class b_2 {
}
