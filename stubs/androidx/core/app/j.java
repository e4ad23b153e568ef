package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

/**
 * Stand-in for androidx's NotificationCompat.
 */
public final class j {
    private j() {
    }

    /**
     * Notification builder handing on to android.app.Notification.Builder.
     */
    public static class e_2 {
        private final Notification.Builder builder;

        public e_2(Context context, String channelId) {
            // This constructor needs API 26; NotificationCompat's builder also runs on older
            // releases, ignoring the channel there.
            builder = new Notification.Builder(context, channelId);
        }

        public e_2 k(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        public e_2 j(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        public e_2 u(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        public e_2 i(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        public Notification b() {
            return builder.build();
        }
    }
}
