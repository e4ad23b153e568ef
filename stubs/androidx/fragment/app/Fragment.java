package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for androidx's Fragment: a page attached to an activity by the fragment manager `m`,
 * which makes its view.
 */
public class Fragment {
    private Activity activity;

    /**
     * Attaches this fragment to its activity.
     */
    public void b0(Context context) {
        activity = (Activity) context;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public final Activity i() {
        return activity;
    }

    public final Context q() {
        return activity;
    }

    public final Resources C() {
        // Unattached, this throws NullPointerException; androidx throws IllegalStateException.
        return activity.getResources();
    }

    public final Resources getResources() {
        return C();
    }

    /**
     * The owner of this fragment's view: the fragment itself, since its view lives as long as it.
     */
    public final Fragment L() {
        // androidx gives a separate owner, which ends when the view is destroyed.
        return this;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
