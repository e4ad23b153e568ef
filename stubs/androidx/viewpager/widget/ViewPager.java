package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.s;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for androidx's ViewPager: holds the page views that its adapter makes and shows the
 * current one. Pages within the offscreen limit of the current one are made ahead of time.
 */
public class ViewPager extends FrameLayout {

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private s adapter;
    private View[] pages = new View[0];
    private int currentItem;
    private int offscreenPageLimit = 1;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(s adapter) {
        this.adapter = adapter;
        removeAllViews();
        pages = new View[adapter.c()];
        currentItem = 0;
        populate();
    }

    public s getAdapter() {
        return adapter;
    }

    public void setOffscreenPageLimit(int limit) {
        // Unlike androidx, a limit below 1 is not raised to 1.
        offscreenPageLimit = limit;
        populate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        if (item == currentItem) {
            return;
        }
        // Unlike androidx, item is not clamped; out of range, every page is hidden.
        currentItem = item;
        populate();
        for (OnPageChangeListener listener : listeners) {
            listener.onPageSelected(item);
        }
    }

    public void c(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    private void populate() {
        int last = Math.min(pages.length - 1, currentItem + offscreenPageLimit);
        for (int i = Math.max(0, currentItem - offscreenPageLimit); i <= last; i++) {
            if (pages[i] == null) {
                pages[i] = adapter.instantiateItem(this, i);
            }
        }
        // Pages beyond the limit stay, hidden; androidx destroys them.
        for (int i = 0; i < pages.length; i++) {
            if (pages[i] != null) {
                pages[i].setVisibility(i == currentItem ? VISIBLE : GONE);
            }
        }
    }
}
