/*
 * Service that runs in the foreground behind a notification and cannot be bound, since onBind
 * returns null. onCreate obtains the SoundSensor instance. Each start ensures the notification
 * channel exists and builds a notification whose text is the intent's "inputExtra" string and
 * whose tap opens MainActivity. It returns START_NOT_STICKY, so the system does not recreate the
 * service after killing it.
 */
package evbelix.com.flashlight;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

public class ForegroundService extends Service {


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initSdk();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Assumes a non-null intent; with START_NOT_STICKY the system does not restart the service
        // with a null one.
        final String input = intent.getStringExtra("inputExtra");
        createNotificationChannel();
        Intent notificationIntent = new Intent(this, MainActivity.class);
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

        // This channel id must match the one registered in createNotificationChannel.
        androidx.core.app.j.e_2 builder = new androidx.core.app.j.e_2(this, "FlashLightDiscoLightForegroundServiceChannel");
        builder.k("FlashLight DiscoLight Service");
        builder.j(input);
        builder.u(R.mipmap.ic_launcher);
        builder.i(pendingIntent);

        // startForeground requires a non-zero notification id.
        startForeground(1, builder.b());

        return START_NOT_STICKY;
    }

    private void createNotificationChannel() {
        // Notification channels exist only from API 26; on earlier versions this is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel serviceChannel = new NotificationChannel(
                    "FlashLightDiscoLightForegroundServiceChannel",
                    "DiscoLight Foreground Service Channel",
                    NotificationManager.IMPORTANCE_DEFAULT
            );

            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(serviceChannel);
        }
    }


    private void initSdk() {
        SoundSensor.getInstance(this.getApplication());
    }

}
