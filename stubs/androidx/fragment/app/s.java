package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for androidx's FragmentPagerAdapter: each page is a fragment whose view the manager
 * makes inside the pager.
 */
public abstract class s {
    private final m manager;

    public s(m manager) {
        this.manager = manager;
    }

    public abstract int c();

    public abstract CharSequence e(int position);

    public abstract Fragment p(int position);

    public View instantiateItem(ViewGroup container, int position) {
        // Always calls p; androidx reuses an already added fragment.
        return manager.add(p(position), container);
    }
}
