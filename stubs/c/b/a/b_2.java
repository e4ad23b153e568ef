package c.b.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

/**
 * Stand-in for a rate-this-app prompt library. It keeps the install time and the launch count in
 * SharedPreferences and, once both criteria hold, shows a dialog whose three answers go to the
 * callback. After yes or no it asks no more.
 */
public final class b_2 {
    static final String PREFS = "rate_prompt";
    static final String INSTALL_TIME = "install_time";
    static final String LAUNCH_TIMES = "launch_times";
    static final String ANSWERED = "answered";

    private static g criteria = new g(10, 10);
    private static f_2 callback;

    private b_2() {
    }

    /**
     * Shows the prompt once the app was installed at least installDays ago and launched at least
     * launchTimes times.
     */
    public static class g {
        final int installDays;
        final int launchTimes;

        public g(int installDays, int launchTimes) {
            this.installDays = installDays;
            this.launchTimes = launchTimes;
        }
    }

    /**
     * The answers: a cancel, b yes, c no.
     */
    public interface f_2 {
        void a();

        void b();

        void c();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Counts a launch, and takes the first one as the install time.
     */
    public static void j(Context context) {
        SharedPreferences prefs = prefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        if (!prefs.contains(INSTALL_TIME)) {
            editor.putLong(INSTALL_TIME, System.currentTimeMillis());
        }
        editor.putInt(LAUNCH_TIMES, prefs.getInt(LAUNCH_TIMES, 0) + 1).apply();
    }

    public static void h(g criteria) {
        b_2.criteria = criteria;
    }

    public static void l(f_2 callback) {
        b_2.callback = callback;
    }

    public static void q(Activity activity) {
        SharedPreferences prefs = prefs(activity);
        long installedFor = System.currentTimeMillis() - prefs.getLong(INSTALL_TIME, System.currentTimeMillis());
        if (prefs.getBoolean(ANSWERED, false)
                || prefs.getInt(LAUNCH_TIMES, 0) < criteria.launchTimes
                || installedFor < TimeUnit.DAYS.toMillis(criteria.installDays)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Rate this app")
                .setMessage("If you enjoy this app, would you take a moment to rate it?")
                .setPositiveButton("Rate now", (dialog, which) -> {
                    prefs.edit().putBoolean(ANSWERED, true).apply();
                    if (callback != null) callback.b();
                })
                .setNegativeButton("No, thanks", (dialog, which) -> {
                    prefs.edit().putBoolean(ANSWERED, true).apply();
                    if (callback != null) callback.c();
                })
                .setNeutralButton("Later", (dialog, which) -> {
                    if (callback != null) callback.a();
                })
                .show();
    }
}
