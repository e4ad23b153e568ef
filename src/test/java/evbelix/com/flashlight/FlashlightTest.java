/*
 * Covers the Flashlight page. The torch comes on at launch when camera permission is held, a
 * denied or granted answer reaches the page, the toggle flips torch and icon, and the seek bar
 * strobes. The last test makes the phone report an older Android so the app takes its legacy
 * camera path, and restores the real version afterwards.
 */
package evbelix.com.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class FlashlightTest extends OnPhone {

    private static final String[] CAMERA = {Manifest.permission.CAMERA};

    @Test
    public void opensWithTorchOn() {
        grant(Manifest.permission.CAMERA);
        MainActivity activity = launch();

        assertTrue(torchOn());
        // 1.0 is full window brightness.
        assertEquals(1.0f, activity.getWindow().getAttributes().screenBrightness, 0f);
        assertEquals(R.drawable.on, imageOf(activity.findViewById(R.id.ivOnOff)));
    }

    @Test
    public void cameraAnswerReachesThePage() {
        MainActivity activity = launch();
        // Without the permission, launch asks for camera with request code 100.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);

        activity.onRequestPermissionsResult(100, CAMERA, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Camera Permission Denied!", ShadowToast.getTextOfLatestToast());
        assertFalse(torchOn());

        // Granted in the shadow before the answer arrives, so a permission check agrees with the
        // answer.
        grant(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(100, CAMERA, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(torchOn());
    }

    @Test
    public void toggleTurnsTorchOffAndOn() {
        grant(Manifest.permission.CAMERA);
        ImageView toggle = launch().findViewById(R.id.ivOnOff);

        toggle.performClick();
        assertFalse(torchOn());
        assertEquals(R.drawable.off, imageOf(toggle));

        toggle.performClick();
        assertTrue(torchOn());
        assertEquals(R.drawable.on, imageOf(toggle));
    }

    @Test
    public void seekBarStrobesAndBackToZeroStops() {
        grant(Manifest.permission.CAMERA);
        SeekBar seekBar = launch().findViewById(R.id.seekBar);

        seekBar.setProgress(5);
        // idleFor(0) runs work already due without moving the clock, so the torch is on at once.
        idleFor(0);
        assertTrue(torchOn());
        // At progress 5 the torch changes state every 200 ms.
        idleFor(200);
        assertFalse(torchOn());
        idleFor(200);
        assertTrue(torchOn());

        seekBar.setProgress(0);
        // 400 ms covers two such periods and the torch stays off, so the strobe has stopped rather
        // than paused in an off phase.
        idleFor(400);
        assertFalse(torchOn());
    }

    @Test
    public void olderPhonesUseTheLegacyCamera() {
        // The activity is created under the real SDK level; only later calls see the older one.
        MainActivity activity = launch();
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is static and outlives this test in the sandbox, so the finally block puts it
        // back.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP_MR1);
        try {
            grant(Manifest.permission.CAMERA);
            ((SeekBar) activity.findViewById(R.id.seekBar)).setProgress(2);
            idleFor(1000);
            // Reads the Camera the app opened, through FlashController's private legacyTorch
            // field.
            Camera camera = ReflectionHelpers.getField(
                    ReflectionHelpers.getField(FlashController.getInstance(), "legacyTorch"), "camera");
            // Still open and lit: flash mode is torch and the preview is running.
            assertFalse(ReflectionHelpers.<Boolean>getField(shadowOf(camera), "released"));
            assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
            assertTrue(shadowOf(camera).isPreviewing());

            // Turning off sets flash mode to off and stops the preview.
            activity.findViewById(R.id.ivOnOff).performClick();
            assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
            assertFalse(shadowOf(camera).isPreviewing());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
