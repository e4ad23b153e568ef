/*
 * Pager adapter with exactly two pages: position 0 is FlashlightFragment and any other position is
 * DiscoLightFragment. Each fragment is created on first request and cached, so later calls return
 * the same instance. Page titles come from App's static Resources, which requires App.onCreate to
 * have run.
 */
package evbelix.com.flashlight;

import android.content.res.Resources;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.m;
import androidx.fragment.app.s;

public class LightPagerAdapter extends s {

    Fragment flashlightFragment;
    Fragment discoLightFragment;

    public LightPagerAdapter(m supportFragmentManager) {
        super(supportFragmentManager);
    }

    @Override
    public int c() {
        return 2;
    }

    @Override
    public CharSequence e(int position) {
        Resources resources;
        int titleId;
        // Any position other than 0 takes the disco-light title, matching the default branch in p.
        if (position == 0) {
            resources = App.getAppResources();
            titleId = R.string.tab_title_flashlight;
        } else {
            resources = App.getAppResources();
            titleId = R.string.tab_title_discolight;
        }
        return resources.getString(titleId);

    }

    @Override
    public Fragment p(int position) {
        Fragment fragment = null;

        switch (position) {
            case 0:
                if (flashlightFragment == null) {
                    flashlightFragment = new FlashlightFragment();
                }
                fragment = flashlightFragment;
                break;
            // default rather than case 1, so any position other than 0 yields the disco-light
            // fragment.
            default:
                if (discoLightFragment == null) {
                    discoLightFragment = new DiscoLightFragment();
                }
                fragment = discoLightFragment;
                break;
        }
        return fragment;
    }
}
