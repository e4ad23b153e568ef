/*
 * Fragment for the disco-light screen: an on/off image, a hidden settings panel whose seek bar
 * sets a threshold on FlashViewModel, and a banner ad and an interstitial ad. Tapping the image
 * requests the camera, record-audio and storage permissions one at a time. Once all are granted,
 * it starts or stops the light through the view model. The image, a screen wake lock, analytics
 * events and the interstitial follow the callback registered on viewModel.getFlashOn() rather than
 * the tap itself. Each permission grant calls FlashController.getInstance().init.
 */
package evbelix.com.flashlight;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.r;
import androidx.lifecycle.z;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.n;
import com.google.firebase.analytics.FirebaseAnalytics;

public class DiscoLightFragment extends Fragment {

    private static final String TAG = DiscoLightFragment.class.getName();

    ImageView stateImage;
    /**
     * Tracks whether settingsLayout is visible; starts false and is flipped by settingsButton.
     */
    boolean settingsVisible = false;
    LinearLayout settingsLayout;
    ImageButton settingsButton;
    SeekBar toleranceBar;

    private AdView adView;
    private com.google.android.gms.ads.k interstitialAd;
    private FirebaseAnalytics analytics;

    FlashViewModel viewModel;
    /**
     * Acquired when the flash state turns on and released when it turns off, keeping the screen
     * awake while the light runs.
     */
    private PowerManager.WakeLock wakeLock;

    /**
     * Request audio RECORD permission at runtime
     */
    private void requestRecordAudioPermission(){
        // Request code 101 must match the record-audio case in onRequestPermissionsResult.
        androidx.core.app.a_2.n(i(), new String[]{Manifest.permission.RECORD_AUDIO}, 101);
    }

    // Whether camera permission is granted
    private boolean hasCameraPermission() {
        if (b.h.e.a_2.a(App.getInstance(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {

            return true;
        }
        return false;
    }

    // Whether record audio permission is granted
    private boolean hasRecordAudioPermission() {
        return b.h.e.a_2.a(App.getInstance(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    // Whether storage permission is granted
    private boolean hasStoragePermission() {
        return b.h.e.a_2.a(App.getInstance(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * At most one missing permission is requested per tap, in the order camera, record audio,
     * storage. The light toggles only on a tap made once all three are granted, so a fresh install
     * needs several taps.
     */
    private void toggleLight() {
        if (!hasCameraPermission()){
            requestCameraPermission();
        }else if(!hasRecordAudioPermission()){
            requestRecordAudioPermission();
        }else if(!hasStoragePermission()){
            requestStoragePermission();
        }else{
            // The null check must come first: comparing a null Boolean with == true unboxes it and
            // throws NullPointerException. A null state is handled like false and starts the
            // light.
            if (viewModel.getFlashOn().d() != null) {
                if (viewModel.getFlashOn().d() == true) {
                    Log.d(TAG, "onClick: kapanıyor");
                    viewModel.stopFlashlight(i());
                } else {
                    Log.d(TAG, "onClick: açılıyor");
                    PowerManager pMgr = (PowerManager) i().getSystemService(Context.POWER_SERVICE);
                    pMgr.newWakeLock(PowerManager.FULL_WAKE_LOCK, "evbelix.com.flashlight:DoNotDimScreen");
                    viewModel.startFlashlight(i());
                }
            } else {
                Log.d(TAG, "onClick:ilk açılıyor");
                PowerManager pMgr = (PowerManager) i().getSystemService(Context.POWER_SERVICE);
                pMgr.newWakeLock(PowerManager.FULL_WAKE_LOCK, "evbelix.com.flashlight:DoNotDimScreen");
                viewModel.startFlashlight(i());
            }
        }



    }

    @Override
    public void b0(Context context) {
        super.b0(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment returns the view itself.
        View view = inflater.inflate(R.layout.fragment_discolight, container, false);

        // Obtain the FirebaseAnalytics instance.
        analytics = FirebaseAnalytics.getInstance(i());

        // viewModel must be assigned before any listener or callback below can reach toggleLight
        // or setThreshold.
        viewModel = new z(this).a(FlashViewModel.class);

        adView = view.findViewById(R.id.adViewDiscolight);
        stateImage = view.findViewById(R.id.ivDiscolightOnOff);

        toleranceBar = view.findViewById(R.id.sbDiscolightSetting);
        // Tints both the seek bar's track and its thumb with colorBlue.
        toleranceBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.colorBlue), PorterDuff.Mode.SRC_IN);
        toleranceBar.getThumb().setColorFilter(getResources().getColor(R.color.colorBlue), PorterDuff.Mode.SRC_IN);

        settingsLayout = view.findViewById(R.id.settingsLayout);

        settingsButton = view.findViewById(R.id.ibDiscolightSettingsButton);

        SoundSensor.getInstance(App.getInstance());

        n.a(q(), new com.google.android.gms.ads.z.c_2() {
            @Override
            public void a(com.google.android.gms.ads.z.b_2 initializationStatus) {
            }
        });

        com.google.android.gms.ads.e_2 adRequest = new com.google.android.gms.ads.e_2.a_2().d();
        adView.b(adRequest);
        System.out.println("reklam yüklendi discolightfragment");

        // interstitialAd must exist before any flash-off callback registered below reaches
        // showInterstitialAd, which dereferences it.
        loadInterstitialAd();

        FlashController.getInstance();

        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (settingsVisible) {
                    settingsVisible = false;
                    // INVISIBLE rather than GONE keeps the panel's space in the layout. Each
                    // toggle logs an on or off analytics event.
                    settingsLayout.setVisibility(View.INVISIBLE);
                    Bundle params = new Bundle();
                    analytics.logEvent("discolightSettingsOff", params);
                } else {
                    settingsVisible = true;
                    settingsLayout.setVisibility(View.VISIBLE);
                    Bundle params = new Bundle();
                    analytics.logEvent("discolightSettingsOn", params);
                }
            }
        });

        stateImage.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("MissingPermission")
            @Override
            public void onClick(View v) {
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_ID, "btnOnOffClicked");
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, "btnOnOffClicked");
                // Logged before toggleLight, so the event is recorded even when the tap only
                // requests a permission.
                analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

                toggleLight();

            }
        });


        toleranceBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.d(TAG, "testtt onProgressChanged: progress" + progress);

                //reverse the scale
                int p = 100 - progress;
                Double threshold = Double.parseDouble(Integer.toString(p)) / 100;

                Log.d(TAG, "onProgressChanged: yeni değer: " + threshold);
                viewModel.setThreshold(threshold);

                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_ID, "sbToleranceChanged");
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, "sbToleranceChanged");
                params.putDouble("tolerance", threshold);
                // fromUser is ignored, so programmatic progress changes also update the view model
                // and log an event.
                analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        r<Boolean> flashOnObserver = new r<Boolean>() {
            @Override
            public void a(Boolean flashOn) {

                // Unboxes flashOn, so a null value here would throw NullPointerException.
                if (flashOn) {
                    Log.d(TAG, "testt onChanged: on");
                    System.out.println("discolight açıldı");
                    stateImage.setImageResource(R.drawable.discolighton);
                    App.getInstance().setLightActive(true);
                    Bundle params = new Bundle();
                    analytics.logEvent("DiscolightOn", params);
                    PowerManager pMgr = (PowerManager) i().getSystemService(Context.POWER_SERVICE);
                    // Stored in wakeLock so the off branch can release it.
                    wakeLock = pMgr.newWakeLock(PowerManager.FULL_WAKE_LOCK, "com.evbelix.flashlight:DoNotDimScreen");
                    wakeLock.acquire();
                } else if (!flashOn) {
                    Log.d(TAG, "testt onChanged: off" + flashOn);
                    App.getInstance().setLightActive(false);
                    stateImage.setImageResource(R.drawable.discolightoff);
                    // release is called only while the lock is held, covering the case where the
                    // off state arrives before any on state.
                    if (wakeLock != null && wakeLock.isHeld()) {
                        wakeLock.release();
                    }
                    Bundle params = new Bundle();
                    analytics.logEvent("DiscolightOff", params);
                    // Attempts the interstitial each time the light turns off; nothing is shown
                    // unless it has loaded.
                    showInterstitialAd();
                }
            }
        };

        viewModel.getFlashOn().e(L(), flashOnObserver);

        r<Double> amplitudeObserver = new r<Double>() {
            @Override
            public void a(Double value) {
                Log.d(TAG, "onChanged: value " + value);

                long longValue = Math.round(Math.abs(value * 100.0));
                Integer.parseInt(Long.toString(longValue));

            }
        };
        viewModel.getAmplitude().e(L(), amplitudeObserver);

        return view;

    }

    /**
     * Creates the interstitial, loads it with a new request, and registers a listener whose A()
     * callback issues another load with a fresh request.
     */
    private void loadInterstitialAd() {
        interstitialAd = new com.google.android.gms.ads.k(q());
        interstitialAd.f("ca-app-pub-0000000000000000/1111111111");

        interstitialAd.c(new com.google.android.gms.ads.e_2.a_2().d());
        interstitialAd.d(new com.google.android.gms.ads.c_2() {
            @Override
            public void A() {
                interstitialAd.c(new com.google.android.gms.ads.e_2.a_2().d());
            }
        });
    }

    /**
     * Request camera permission at runtime
     */
    private void requestCameraPermission(){
        androidx.core.app.a_2.n(i(), new String[]{Manifest.permission.CAMERA}, 100);
    }

    /**
     * Request storage permission at runtime
     */
    private void requestStoragePermission(){
        // Request code 103 must match the storage case in onRequestPermissionsResult.
        androidx.core.app.a_2.n(i(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 103);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Each case re-checks the permission's current state rather than reading grantResults. A
        // grant initialises FlashController, so init can run once per granted permission; a denial
        // shows a toast. Other request codes are ignored.
        switch (requestCode) {
            case 103:
                if (b.h.e.a_2.a(i(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    FlashController.getInstance().init(i());
                } else {
                    Toast.makeText(i(), "WRITE_EXTERNAL_STORAGE Permission Denied!", Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            case 100:
                if (b.h.e.a_2.a(i(), Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED) {
                    FlashController.getInstance().init(i());
                } else {
                    Toast.makeText(i(), "Camera Permission Denied!", Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            case 101:
                if (b.h.e.a_2.a(i(), Manifest.permission.RECORD_AUDIO)
                        == PackageManager.PERMISSION_GRANTED) {
                    FlashController.getInstance().init(i());
                } else {
                    Toast.makeText(i(), "RECORD AUDIO Permission Denied!", Toast.LENGTH_SHORT)
                            .show();
                }
                break;
        }
    }


    void showInterstitialAd() {
        // Shows the ad only when b() reports true; otherwise it only logs.
        if (interstitialAd.b())
            interstitialAd.i();
        else
            Log.d("TAG", "The interstitial wasn't loaded yet.");
    }
}
