package androidx.appcompat.app;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.m;

/**
 * Stand-in for androidx's AppCompatActivity: an Activity that holds a fragment manager and hands
 * each permission result on to the fragments it holds.
 */
public class c_2 extends Activity {
    private m fragmentManager;

    public m getSupportFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = new m(this);
        }
        return fragmentManager;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every fragment gets every result; androidx passes one only to the fragment that asked.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
