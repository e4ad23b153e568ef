/*
 * Application subclass that publishes itself and its Resources through static accessors and holds
 * two state flags. onCreate sets flashlight on and strobe off.
 */
package evbelix.com.flashlight;

import android.app.Application;
import android.content.res.Resources;

public class App extends Application {

    private static App instance;

    private static Resources resources;

    // Context accessor methods
    public static App getInstance() {
        return instance;
    }

    public static Resources getAppResources() {
        return resources;
    }


    boolean strobeEnabled;
    boolean flashlightEnabled;

    public boolean isFlashlightEnabled() {
        return flashlightEnabled;
    }

    public boolean isStrobeEnabled() {
        return strobeEnabled;
    }

    public void setLightActive(boolean b) {
    }

    public void setFlashlightEnabled(boolean flashlightEnabled) {
        this.flashlightEnabled = flashlightEnabled;
    }

    public void setStrobeEnabled(boolean strobeEnabled) {
        this.strobeEnabled = strobeEnabled;
    }

    // Lifecycle methods
    @Override
    public void onCreate() {
        super.onCreate();
        // Both statics stay null until this runs, so callers such as LightPagerAdapter depend on
        // onCreate having completed.
        instance = this;

        resources = getResources();

        // At startup, flashlight is enabled and strobe is disabled.
        flashlightEnabled = true;
        strobeEnabled = false;
    }

}
