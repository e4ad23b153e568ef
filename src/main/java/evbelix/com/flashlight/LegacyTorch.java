package evbelix.com.flashlight;

import android.hardware.Camera;

class LegacyTorch {
    /**
     * The camera is opened when the object is created, which means once per init on older devices,
     * and again by a turnOn that follows a turnOff.
     */
    private Camera camera = Camera.open();

    public LegacyTorch() {

    }

    void turnOff() {
        try {
            if (camera != null) {
                Camera.Parameters parameters = camera.getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(parameters);
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void turnOn() {
        try {
            if (camera == null) {
                camera = Camera.open();
            }
            if (camera != null) {
                Camera.Parameters parameters = camera.getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(parameters);
                camera.startPreview();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
