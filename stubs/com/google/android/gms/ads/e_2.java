package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's AdRequest, made by its builder a_2.
 */
public class e_2 {
    e_2() {
    }

    public static class a_2 {
        public e_2 d() {
            return new e_2();
        }
    }
}
