/*
 * Drives the DiscoLight page on a simulated phone whose microphone is a shadow that reports a
 * level each test sets. Tests grant permissions, open the second tab and tap the on/off image.
 * They then advance the main looper's clock so scheduled work runs, and read the torch, the icon,
 * started services and the recorder state. The shadow's static fields are shared by every recorder
 * instance, so they are reset before each test.
 */
package evbelix.com.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Puts Microphone in place of the default MediaRecorder shadow for every test in this class.
 */
@Config(shadows = DiscoLightTest.Microphone.class)
public class DiscoLightTest extends OnPhone {

    /**
     * The microphone: reports the level a test sets, and refuses calls out of order as a phone's
     * recorder does: start before prepare, stop before start, and stop before any data came.
     */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        /**
         * Static, so a value set by a test reaches whichever recorder the app creates.
         */
        static int level;
        static boolean missing;
        /**
         * Recorded before the missing check, so a test can inspect the recorder even when prepare
         * fails.
         */
        static Microphone last;
        private long startedAt;

        @Implementation
        protected int getMaxAmplitude() {
            return level;
        }

        @Implementation
        protected void prepare() {
            last = this;
            if (missing) {
                throw new IllegalStateException("no microphone");
            }
            super.prepare();
        }

        @Implementation
        protected void start() {
            if (getState() != STATE_PREPARED) {
                throw new IllegalStateException("not prepared");
            }
            // Robolectric's clock moves only when the looper is advanced, so a stop with no idling
            // after start sees the same instant and throws.
            startedAt = SystemClock.uptimeMillis();
            super.start();
        }

        @Implementation
        protected void stop() {
            if (getState() != STATE_RECORDING) {
                throw new IllegalStateException("not recording");
            }
            if (SystemClock.uptimeMillis() == startedAt) {
                throw new RuntimeException("stop failed: no data yet");
            }
            super.stop();
        }
    }

    private MainActivity activity;

    @Before
    public void plugInMicrophone() {
        Microphone.level = 0;
        Microphone.missing = false;
    }

    private MainActivity openDiscoPage() {
        activity = launch();
        ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(1).performClick();
        return activity;
    }

    private ImageView onOff() {
        return activity.findViewById(R.id.ivDiscolightOnOff);
    }

    private void startAndTakeFirstSample() {
        grant(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openDiscoPage();
        onOff().performClick();
        // Advances 250 ms so the work scheduled by the tap runs while the level is still 0.
        idleFor(250);
    }

    @Test
    public void asksOnePermissionPerTap() {
        openDiscoPage();
        int[] denied = {PackageManager.PERMISSION_DENIED};
        int[] granted = {PackageManager.PERMISSION_GRANTED};

        // Each tap asks only for the first missing permission: camera with code 100, then audio
        // with 101, then storage with 103.
        onOff().performClick();
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Also granted in the shadow, so the next tap finds camera held and moves on to the next
        // permission.
        grant(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA}, granted);

        onOff().performClick();
        assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(101, new String[]{Manifest.permission.RECORD_AUDIO}, denied);
        assertEquals("RECORD AUDIO Permission Denied!", ShadowToast.getTextOfLatestToast());
        grant(Manifest.permission.RECORD_AUDIO);

        onOff().performClick();
        assertEquals(103, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(103, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, denied);
        assertEquals("WRITE_EXTERNAL_STORAGE Permission Denied!", ShadowToast.getTextOfLatestToast());
        // With storage denied, the icon stays off.
        assertEquals(R.drawable.discolightoff, imageOf(onOff()));
    }

    @Test
    public void soundRisesFlashTheTorchUntilStopped() {
        startAndTakeFirstSample();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(ForegroundService.class.getName(), service.getComponent().getClassName());
        assertEquals(R.drawable.discolighton, imageOf(onOff()));
        assertFalse(torchOn());

        // A jump from the quiet 0 lights the torch. 50 ms later the level is unchanged and the
        // torch goes dark, so a steady level alone does not keep it lit.
        Microphone.level = 16384;
        idleFor(50);
        assertTrue(torchOn());
        idleFor(50);
        assertFalse(torchOn());

        Microphone.level = 32767;
        idleFor(50);
        assertTrue(torchOn());
        // Reached through SoundSensor's private recorder field and that object's own recorder
        // field, and read before the tap so its state can be checked afterwards.
        MediaRecorder recorder = ReflectionHelpers.getField(
                ReflectionHelpers.getField(SoundSensor.getInstance(app), "recorder"), "recorder");
        onOff().performClick();
        assertEquals(ForegroundService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
        assertFalse(torchOn());
        assertEquals(R.drawable.discolightoff, imageOf(onOff()));

        // After stopping, a fresh rise from 0 to 32767 no longer lights the torch.
        Microphone.level = 0;
        idleFor(50);
        Microphone.level = 32767;
        idleFor(50);
        assertFalse(torchOn());
    }

    @Test
    public void aRecorderThatFailsIsReleased() {
        // prepare now throws, and the app is still expected to release that recorder.
        Microphone.missing = true;
        startAndTakeFirstSample();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, Microphone.last.getState());
        onOff().performClick();

        Microphone.missing = false;
        // No clock time passes between these two taps, so a stop here makes the shadow throw "no
        // data yet"; the recorder must still end released.
        onOff().performClick();
        onOff().performClick();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, Microphone.last.getState());
    }

    @Test
    public void settingsButtonShowsAndHidesSettings() {
        openDiscoPage();
        View settings = activity.findViewById(R.id.settingsLayout);
        View button = activity.findViewById(R.id.ibDiscolightSettingsButton);

        button.performClick();
        assertEquals(View.VISIBLE, settings.getVisibility());
        button.performClick();
        assertEquals(View.INVISIBLE, settings.getVisibility());
    }

    @Test
    public void toleranceSetsTheRiseThatLightsTheTorch() {
        startAndTakeFirstSample();
        SeekBar tolerance = activity.findViewById(R.id.sbDiscolightSetting);

        // Both rises are 1700 (0 to 1700, then 1700 to 3400). At tolerance 10 the torch stays off,
        // and at 80 the same rise lights it.
        tolerance.setProgress(10);
        Microphone.level = 1700;
        idleFor(50);
        assertFalse(torchOn());

        tolerance.setProgress(80);
        Microphone.level = 3400;
        idleFor(50);
        assertTrue(torchOn());
    }

    @Test
    public void foregroundServiceShowsItsNotification() {
        startAndTakeFirstSample();
        Intent started = shadowOf(app).getNextStartedService();

        // Built from the intent the app started, so the notification text can be compared with its
        // inputExtra.
        ForegroundService service = Robolectric.buildService(ForegroundService.class, started)
                .create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("FlashLightDiscoLightForegroundServiceChannel", notification.getChannelId());
        assertEquals("FlashLight DiscoLight Service",
                notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(started.getStringExtra("inputExtra"),
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.mipmap.ic_launcher, notification.getSmallIcon().getResId());
        // Tapping the notification must open MainActivity.
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
