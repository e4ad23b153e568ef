package androidx.core.app;

import android.app.Activity;

/**
 * Stand-in for androidx's ActivityCompat.
 */
public final class a_2 {
    private a_2() {
    }

    /**
     * Asks the user for permissions; the answer comes to the activity's onRequestPermissionsResult.
     */
    public static void n(Activity activity, String[] permissions, int requestCode) {
        // Needs API 23, unlike ActivityCompat.
        activity.requestPermissions(permissions, requestCode);
    }
}
