/*
 * Keeps one shared q<Double>, created with the holder on the first getInstance call; postAmplitude
 * passes each value to its h, and getAmplitude returns that same object.
 */
package evbelix.com.flashlight;

import androidx.lifecycle.q;

public class AmplitudeHolder {
    private static AmplitudeHolder instance;
    static q<Double> amplitude;

    public static AmplitudeHolder getInstance() {
        if(instance == null)
        {
            instance = new AmplitudeHolder();
            amplitude = new q<>();
        }
        return instance;
    }



    public q<Double> getAmplitude() {
        return amplitude;
    }

    public void postAmplitude(Double amp){
        amplitude.h(amp);
    }
}
