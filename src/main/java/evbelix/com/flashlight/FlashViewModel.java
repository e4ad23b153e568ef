/*
 * Holds screen state for the sound-driven light: a q<Boolean> on-flag that starts false, plus the
 * shared SoundSensor and AmplitudeHolder. Starting launches ForegroundService, begins sampling and
 * sets the flag; stopping reverses all three. getAmplitude returns the holder's shared object,
 * which the sampling loop posts to.
 */
package evbelix.com.flashlight;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.q;
import androidx.lifecycle.v;

public class FlashViewModel extends androidx.lifecycle.a_2 {


    q<Boolean> flashOn = new q<>();
    SoundSensor soundSensor;
    AmplitudeHolder amplitudeHolder;
     public FlashViewModel(Application application, v savedStateHandle) {
        super(application);
        flashOn.h(false);
        soundSensor = SoundSensor.getInstance(application);
        amplitudeHolder = AmplitudeHolder.getInstance();
    }

    public q<Boolean> getFlashOn() {
        return flashOn;
    }

    public q<Double> getAmplitude() {
        return amplitudeHolder.getAmplitude();
    }

    public void setThreshold(double value) {
         soundSensor.setThreshold(value);
    }


    public void setFlashOn(Boolean b)
    {flashOn.h(b);}

    public void startForegroundService(Activity activity) {
        Intent serviceIntent = new Intent(activity, ForegroundService.class);
        serviceIntent.putExtra("inputExtra", "FlashLight DiscoLight Foreground Service");
        b.h.e.a_2.j(activity,serviceIntent);
        soundSensor.startSampling();
        setFlashOn(true);


    }

    public void stopForegroundService(Activity activity) {
        Intent serviceIntent = new Intent(activity, ForegroundService.class);
         activity.stopService(serviceIntent);
         // stopSampling relies on an earlier startSampling on this shared sensor, since it uses
         // the recorder and task that start creates.
         soundSensor.stopSampling();
        setFlashOn(false);
    }

    public void stopFlashlight(Activity activity){
        stopForegroundService(activity);
    }
    public void startFlashlight(Activity activity){
        startForegroundService(activity);
    }

}
