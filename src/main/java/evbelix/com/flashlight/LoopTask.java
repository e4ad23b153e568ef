package evbelix.com.flashlight;

public abstract class LoopTask implements Runnable {

    private volatile boolean running = false;

    private void setRunning(boolean isRunning) {
        if (running != isRunning) {
            running = isRunning;
        }
    }

    public abstract void doWork();

    public void stop() {
        setRunning(true);
    }

    @Override
    public void run() {
        setRunning(false);
        while (!running) {
            doWork();
            stop();
        }
    }
}
