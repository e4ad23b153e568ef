package androidx.fragment.app;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for androidx's FragmentManager: attaches fragments to its activity and puts their views
 * in a container.
 */
public class m {
    private final Activity activity;
    private final List<Fragment> fragments = new ArrayList<>();

    public m(Activity activity) {
        this.activity = activity;
    }

    public View add(Fragment fragment, ViewGroup container) {
        // Runs at once; androidx adds fragments through a transaction committed later.
        fragments.add(fragment);
        fragment.b0(activity);
        View view = fragment.onCreateView(LayoutInflater.from(activity), container, null);
        container.addView(view);
        return view;
    }

    public List<Fragment> getFragments() {
        return fragments;
    }
}
