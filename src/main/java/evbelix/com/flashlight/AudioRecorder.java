/*
 * Records microphone audio to a 3GP file so its peak level can be read while recording. start
 * builds and starts a MediaRecorder only when none exists, getAmplitude reads its peak, and stop
 * ends and releases it. The recorder field is the only state, and it is null whenever nothing is
 * recording.
 */
package evbelix.com.flashlight;

import android.media.MediaRecorder;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class AudioRecorder {
    private MediaRecorder recorder = null;

    public AudioRecorder() { }

    /**
     * Returns the recorder's peak since the previous read, or 1 when no recorder exists, so
     * callers always get a number.
     */
    public double getAmplitude() {
        if (recorder != null) {
            return (recorder.getMaxAmplitude());
        }
        else {
            return (1);
        }
    }
    public void start() {
        Log.d("TAG", "start: ");
        // A second start while already recording does nothing.
        if (recorder == null) {
            recorder = new MediaRecorder();
            recorder.reset();
            // MediaRecorder needs this order: source, then output format, then encoder and file,
            // all before prepare.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            File audiofile = new File(Environment.getExternalStorageDirectory(), "1234" + ".3gp");
            recorder.setOutputFile(audiofile.getAbsolutePath());
            // A failed prepare is only logged. The start call below then throws
            // IllegalStateException, which startSampling catches, after the recorder is released.
            try {
                recorder.prepare();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                recorder.start();
            } catch (RuntimeException e) {
                // Releasing and clearing the field lets a later start build a fresh recorder, and
                // the exception still reaches the caller.
                recorder.release();
                recorder = null;
                throw e;
            }
        }
    }
    /**
     * Returns true if nothing was recording. Returns false if stop throws; the recorder is
     * released either way.
     */
    public boolean stop() {
        if (recorder != null) {
            try {
                recorder.stop();
                recorder.release();
                recorder = null;
                return (true);
            } catch (Exception ex) {
                recorder.release();
                recorder = null;
                return (false);
            }
        } else{
            return(true);
        }

    }
}
