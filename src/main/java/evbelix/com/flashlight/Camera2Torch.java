/*
 * Switches one camera's torch on or off through CameraManager. The constructor picks the first
 * listed camera id once, and turnOn and turnOff pass it to setTorchMode, catching and printing any
 * failure.
 */
package evbelix.com.flashlight;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;

class Camera2Torch {

    private final CameraManager manager;
    private String cameraId;

    //Constructor
    @TargetApi(21)
    public Camera2Torch(Context context) {
        manager = (CameraManager)context.getSystemService(Context.CAMERA_SERVICE);
        try {
            // If listing the cameras fails, the exception is printed and cameraId stays null.
            cameraId = manager.getCameraIdList()[0];
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    @TargetApi(23)
    void turnOff() {
        try {
            manager.setTorchMode(cameraId, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @TargetApi(23)
    void turnOn() {
        try {
            manager.setTorchMode(cameraId, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
