package evbelix.com.flashlight;

import android.hardware.Camera;

class LegacyTorch {
    /**
     * The camera is opened when the object is created, which means once per init on older devices.
     */
    private final Camera camera = Camera.open();

    public LegacyTorch() {

    }

    void turnOff() {
        try {
            if (camera != null) {
                Camera.Parameters parameters = camera.getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(parameters);
                camera.stopPreview();
                // Once released, this camera cannot be used again, so a later turnOn on the same
                // instance fails inside its catch.
                camera.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void turnOn() {
        try {
            if (camera != null) {
                Camera.Parameters parameters = camera.getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                camera.setParameters(parameters);
                camera.startPreview();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
