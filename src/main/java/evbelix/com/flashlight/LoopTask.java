/*
 * Each run clears the stop flag, calls doWork once and then sets the flag, so any repetition comes
 * from doWork posting the task again.
 */
package evbelix.com.flashlight;

public abstract class LoopTask implements Runnable {

    private volatile boolean stopped = false;

    private void setStopped(boolean isStopped) {
        if (stopped != isStopped) {
            stopped = isStopped;
        }
    }

    public abstract void doWork();

    public void stop() {
        setStopped(true);
    }

    @Override
    public void run() {
        setStopped(false);
        while (!stopped) {
            doWork();
            stop();
        }
    }
}
