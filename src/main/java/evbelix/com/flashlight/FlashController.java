/*
 * Shared switch for the device flash, used by the screen and the sound loop alike. init picks the
 * camera2 torch on API 23 and newer or the older camera torch below that, and must run before any
 * on or off call. turnOn and turnOff reach the hardware only when the torchOn flag shows a real
 * change, and startStrobe runs a timer that flips between them.
 */
package evbelix.com.flashlight;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.CountDownTimer;

public class FlashController {

    /**
     * The holder class loads on the first getInstance call, which gives lazy creation without
     * locking.
     */
    private static class InstanceHolder {
        static final FlashController INSTANCE = new FlashController();
    }
    private LegacyTorch legacyTorch;
    private Camera2Torch genericTorch;
    private boolean torchOn = false;
    public boolean strobeState = false;
    CountDownTimer strobeTimer;

    private FlashController(){
        // Prevent instantiation of this class.
    }

    private boolean hasFlash(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    public static FlashController getInstance(){
        return InstanceHolder.INSTANCE;
    }
    public void cancelStrobe()
    {
        if (strobeTimer!= null ){
            strobeTimer.cancel();
        }


    }

    //Must be called before attempting to call other methods
    public void init (Context context){
        if (hasFlash(context)) {
            // turnOn and turnOff repeat this same API check, so they reach the torch that this
            // branch created.
            if (isApi23OrNewer()) {
                genericTorch = new Camera2Torch(context);
            } else {
                legacyTorch = new LegacyTorch();
            }
        }
    }

    boolean isApi23OrNewer() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }



    public void startStrobe(int frequency, Context context) {

        // frequency must be nonzero and sets the tick period: 5 gives 1000/5 = 200 ms per flip,
        // one on-off cycle every 400 ms. After 10,000,000 ms the timer ends and turns the torch
        // off.
        strobeTimer = new CountDownTimer(10000000, 1000/frequency) {

            public void onTick(long millisUntilFinished) {

                if(strobeState)
                {
                    strobeState =false;
                    FlashController.getInstance().turnOff();
                }
                else{
                    strobeState = true;
                    FlashController.getInstance().turnOn();
                }
            }

            public void onFinish() {

                FlashController.getInstance().turnOff();

            }
        }.start();

    }

    public void turnOff() {
        if (torchOn) {
            if (isApi23OrNewer()) {
                genericTorch.turnOff();
            } else {
                legacyTorch.turnOff();
            }
            torchOn = false;
        }
    }

    public void turnOn() {
        // only turn on if torch is off.
        if (!torchOn) {
            if (isApi23OrNewer()) {
                genericTorch.turnOn();
            } else {
                legacyTorch.turnOn();
            }
            torchOn = true;
        }
    }
}
