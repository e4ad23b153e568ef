/*
 * Screen for the plain flashlight and the strobe, with a toggle image, a seek bar whose progress
 * is the strobe frequency, a banner, an interstitial ad and analytics events. The on and strobe
 * state lives in two App flags, which the click and seek-bar handlers read to choose a path.
 * FlashController does the hardware work. When camera permission is already held, the light comes
 * on as soon as the view is created; otherwise the screen asks for permission and turns the light
 * on once it is granted.
 */
package evbelix.com.flashlight;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.n;
import com.google.firebase.analytics.FirebaseAnalytics;

public class FlashlightFragment extends Fragment {

    private FirebaseAnalytics analytics;
    FlashController controller;
    ImageView toggleButton;
    SeekBar strobeBar;
    private AdView adView;
    private com.google.android.gms.ads.k interstitialAd;

    public FlashlightFragment() {
        // Required empty public constructor
    }


    // Inflate the layout for this fragment
    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_flashlight, container, false);
        toggleButton = view.findViewById(R.id.ivOnOff);
        adView = view.findViewById(R.id.adViewFlashlight);
        strobeBar = view.findViewById(R.id.seekBar);
        strobeBar.getProgressDrawable().setColorFilter(
                C().getColor(R.color.colorBlue), PorterDuff.Mode.SRC_IN);

        strobeBar.getThumb().setColorFilter(C().getColor(R.color.colorBlue), PorterDuff.Mode.SRC_IN);

        analytics = FirebaseAnalytics.getInstance(i());

        n.a(q(), new com.google.android.gms.ads.z.c_2() {
            @Override
            public void a(com.google.android.gms.ads.z.b_2 status) {
            }
        });

        com.google.android.gms.ads.e_2 adRequest = new com.google.android.gms.ads.e_2.a_2().d();

        adView.b(adRequest);
        System.out.println("reklam y\u00fcklendi flashlightfragment");

        interstitialAd  = new com.google.android.gms.ads.k(q());
        //------>Interstitial ad unit ID<---------
        interstitialAd.f("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitialAd.c(new com.google.android.gms.ads.e_2.a_2().d());

        // When A is called, the interstitial gets a new request through c, the same call that made
        // its first request.
        interstitialAd.d(new com.google.android.gms.ads.c_2() {
            @Override
            public void A() {
                com.google.android.gms.ads.e_2 adRequest = new com.google.android.gms.ads.e_2.a_2().d();
                interstitialAd.c(adRequest);
            }
        });

        controller = FlashController.getInstance();

        // These flags make the light count as on from the start, and ensureCameraPermission then
        // turns it on or asks for the permission.
        App.getInstance().setFlashlightEnabled(true);
        App.getInstance().setStrobeEnabled(false);
        ensureCameraPermission();

        toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                    if (hasCameraPermission()) {
                    // Both flags false means everything is off. ensureCameraPermission here
                    // already inits the controller and turns the steady light on before the
                    // progress check.
                    if (!App.getInstance().isFlashlightEnabled() && !App.getInstance().isStrobeEnabled()) {
                        if(!App.getInstance().isFlashlightEnabled()) {
                            ensureCameraPermission();
                            // At progress 0, turnOnFlash runs a second time, which FlashController
                            // ignores because its torch is already on. Any other progress starts a
                            // strobe at that frequency while the flashlight flag stays true.
                            if(strobeBar.getProgress() == 0) {
                                turnOnFlash();
                            }
                            else if(strobeBar.getProgress() != 0 ) {
                                startStrobe(strobeBar.getProgress());
                            }

                        }
                    } else {
                        // Something is on. Progress 0 means a steady light, so the strobe is
                        // stopped only if its flag is set; any other progress stops both.
                        if(strobeBar.getProgress() == 0) {
                            turnOffFlash();
                            if(App.getInstance().isStrobeEnabled())
                            turnOffStrobe();

                        }

                        else if(strobeBar.getProgress() != 0){
                            turnOffFlash();
                           turnOffStrobe();
                        }
                        else  return;

                    }
                } else {
                    ensureCameraPermission();
                }
            }
        });
        strobeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @SuppressLint("MissingPermission")
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (hasCameraPermission()) {
                    // init runs on every change and builds a new torch object each time the device
                    // has a flash.
                    FlashController.getInstance().init(i());
                    if (progress != 0) {
                            // The old timer and light go off before a strobe starts at the new
                            // value, so dragging the bar restarts the strobe at each step.
                            turnOffFlash();
                            turnOffStrobe();
                            startStrobe(progress);
                    }
                    else if (progress == 0) {
                        // A nonzero move clears the flashlight flag, so both flags are set here
                        // when a strobe begun from the toggle button is taken straight to 0. That
                        // strobe becomes a steady light, while a strobe begun from the bar simply
                        // stops.
                        if(App.getInstance().isFlashlightEnabled() && App.getInstance().isStrobeEnabled()) {
                            turnOffStrobe();
                            turnOnFlash();
                        }
                        else if(App.getInstance().isStrobeEnabled())
                        {
                            turnOffStrobe();
                            turnOffFlash();
                        }

                    }

                } else {
                    ensureCameraPermission();
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        return view;
    }

    void turnOnFlash() {
            App.getInstance().setFlashlightEnabled(true);
            FlashController.getInstance().turnOn();
            setMaxBrightness(i());
            toggleButton.setImageResource(R.drawable.on);
            Bundle params  = new Bundle();
            analytics.a("on", params);

    }
    /**
     * With permission, this inits the controller and turns the light on; without it, it asks, and
     * onRequestPermissionsResult finishes the work.
     */
    @SuppressLint("MissingPermission")
    void ensureCameraPermission() {
        if (hasCameraPermission()) {
            FlashController.getInstance().init(i());
            turnOnFlash();
        } else {
            // Request code 100 is the value onRequestPermissionsResult checks for.
            androidx.core.app.a_2.n(i(), new String[]{Manifest.permission.CAMERA}, 100);
        }
    }

    boolean hasCameraPermission() {
        int permissionCheck = b.h.e.a_2.a(i(), Manifest.permission.CAMERA);
        boolean hasCameraPermission = permissionCheck == PackageManager.PERMISSION_GRANTED;
        return hasCameraPermission;
    }

    public void setMaxBrightness(Activity activity) {

        Window window = activity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // 1.0 is the top of the 0 to 1 range and applies to this window only.
        layoutParams.screenBrightness = 1.0F;
        window.setAttributes(layoutParams);

    }

    void startStrobe(int frequency) {
        // Cancelling any earlier timer first keeps one timer flipping the torch at a time.
        controller.cancelStrobe();
        App.getInstance().setStrobeEnabled(true);
        toggleButton.setImageResource(R.drawable.on);
        controller.turnOn();
        setMaxBrightness(i());
        controller.startStrobe(frequency, q());
        Bundle params  = new Bundle();
        analytics.a("strobe_light_on", params);

    }

    /**
     * Cancelling the timer leaves the torch in whatever state the last tick set, so every caller
     * here pairs this with turnOffFlash or turnOnFlash.
     */
    void turnOffStrobe() {
        App.getInstance().setStrobeEnabled(false);
        toggleButton.setImageResource(R.drawable.off);
        controller.cancelStrobe();
        Bundle params  = new Bundle();
        analytics.a("strobe_light_off", params);

    }

    void turnOffFlash() {
        App.getInstance().setFlashlightEnabled(false);
        toggleButton.setImageResource(R.drawable.off);
        FlashController.getInstance().turnOff();
        Bundle params  = new Bundle();
        analytics.a("off", params);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            // The grant is read again from the permission check rather than from grantResults.
            int permissionCheck = b.h.e.a_2.a(i(), Manifest.permission.CAMERA);
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                FlashController.getInstance().init(i());
                turnOnFlash();
            } else {
                Toast.makeText(i(), "Camera Permission Denied!", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
