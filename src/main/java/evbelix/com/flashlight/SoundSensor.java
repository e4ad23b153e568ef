/*
 * Samples microphone loudness and drives the flash from sudden rises. One shared instance owns a
 * Handler and, while sampling, an AudioRecorder and a LoopTask. The task reads the level, posts
 * the change to AmplitudeHolder, switches the torch and posts itself again every 50 ms.
 * startSampling must run before stopSampling or cancelTask, which use what it creates.
 */
package evbelix.com.flashlight;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

public class SoundSensor {

    private static SoundSensor instance;
    public static final String TAG = SoundSensor.class.getName();
    private static Handler handler;
    private AudioRecorder recorder;
    double lastAmplitude;
    double threshold = 0.25;
    Runnable pendingRunnable = null;
    private static AmplitudeHolder amplitudeHolder;



    public static SoundSensor getInstance(Context context) {

        if (instance == null) {
            instance = new SoundSensor();
            FlashController.getInstance();
            // The no-argument Handler binds to the looper of the thread that makes the first call,
            // so every sample runs on that thread.
            handler = new Handler();
            amplitudeHolder = AmplitudeHolder.getInstance();
        }
        return instance;
    }
    private LoopTask task;
    public void scheduleNext(long millis) {
        handler.postDelayed(task, millis);
    }

    public void cancelTask() {
        task.stop();
        handler.removeCallbacks(task);
    }

    public void setThreshold(double t) {
        threshold = t;

    }

    public void startSampling() {
        recorder = new AudioRecorder();
        try {
            recorder.start();
            Log.d(TAG, "Soundsensorinitiated.");

        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        task = new LoopTask() {
            @Override
            public void doWork() {
                Log.d("Amplify","HERE");
                Log.d(TAG, "run:Working!");
                System.out.println("soundold"+lastAmplitude);
                // The scaling maps a raw peak of 0 to 32767 onto 0 to just under 10, so 16384
                // gives 5.0; with no recorder the peak reads 1, about 0.0003.
                double newAmplitude = recorder.getAmplitude() * 10 / 32768;
                System.out.println("soundnew"+newAmplitude);
                double difference = newAmplitude - lastAmplitude;
               System.out.println("sounddifference" +Double.toString(difference));
                lastAmplitude = newAmplitude;
                amplitudeHolder.postAmplitude(difference);

                FlashController flashController = FlashController.getInstance();
                // Only a rise counts: going from 1.0 to 5.0 gives 4.0 and lights the torch, while
                // a steady 5.0 on the next sample gives 0 and turns it off.
                if (difference > threshold) {
                    flashController.turnOn();
                } else {
                    flashController.turnOff();
                }
                scheduleNext(50); //the loop is in the doWork method

            }
        };
        scheduleNext(250);

    }

    public boolean stopSampling() {
        handler.removeCallbacksAndMessages(pendingRunnable);
        boolean recStop = recorder.stop();
        cancelTask();
        FlashController flashController = FlashController.getInstance();
        // The torch goes off only after the task is removed, so no later sample can turn it back
        // on.
        flashController.turnOff();
        return recStop;

    }

}
