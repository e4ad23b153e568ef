/*
 * Base for the app's Robolectric tests. Before each test it adds camera 0 with a flash and turns
 * its torch off. It also resets FlashController's strobe and torch state and clears SoundSensor's
 * static instance, so no test sees another's leftovers. Helpers grant permissions, launch
 * MainActivity through its full lifecycle, read camera 0's torch, read the resource an image was
 * made from and advance the main looper.
 */
package evbelix.com.flashlight;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * Robolectric's phone with one camera that has a flash. The app's process-wide singletons outlive a
 * test in Robolectric's sandbox, so each test starts them as a fresh process would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class OnPhone {
    App app;

    @Before
    public void setUpPhone() {
        app = (App) RuntimeEnvironment.getApplication();
        CameraManager cameras = app.getSystemService(CameraManager.class);
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        try {
            // Gives torchOn a known off value before the app touches the camera.
            cameras.setTorchMode("0", false);
        } catch (CameraAccessException e) {
            // The checked exception cannot leave the setup method, so it becomes a test failure.
            throw new AssertionError(e);
        }
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        FlashController flash = FlashController.getInstance();
        flash.cancelStrobe();
        flash.strobeState = false;
        // The field is private, hence reflection.
        ReflectionHelpers.setField(flash, "torchOn", false);
        ReflectionHelpers.setStaticField(SoundSensor.class, "instance", null);
    }

    void grant(String... permissions) {
        shadowOf(app).grantPermissions(permissions);
    }

    MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    boolean torchOn() {
        return shadowOf(app.getSystemService(CameraManager.class)).getTorchMode("0");
    }

    static int imageOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static void idleFor(long millis) {
        // The main looper is paused; this moves its clock by millis and runs everything due by
        // then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
