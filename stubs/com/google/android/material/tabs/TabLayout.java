package com.google.android.material.tabs;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.s;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the material TabLayout: a row of text tabs, one for each page of a ViewPager. A tap
 * on a tab selects it and tells the listener.
 */
public class TabLayout extends LinearLayout {
    public static final int GRAVITY_FILL = 0;

    private final List<g> tabs = new ArrayList<>();
    private g selected;
    private d_2 listener;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Unlike material, this links no listeners: a tap does not move the pager, and page changes
     * select tabs only via h.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        removeAllViews();
        tabs.clear();
        s adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.c(); i++) {
            g tab = new g(i, new TextView(getContext()));
            tab.view.setText(adapter.e(i));
            tab.view.setGravity(Gravity.CENTER);
            tab.view.setPadding(0, 24, 0, 24);
            tab.view.setOnClickListener(v -> select(tab));
            addView(tab.view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            tabs.add(tab);
        }
        selected = null;
        // An adapter with no pages throws here; material's TabLayout then just shows no tabs.
        select(tabs.get(viewPager.getCurrentItem()));
    }

    public void setTabGravity(int gravity) {
        for (g tab : tabs) {
            tab.view.setLayoutParams(gravity == GRAVITY_FILL
                    ? new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1)
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnTabSelectedListener(d_2 listener) {
        this.listener = listener;
    }

    private void select(g tab) {
        g previous = selected;
        if (tab == previous) {
            if (listener != null) listener.a(tab);
            return;
        }
        selected = tab;
        for (g each : tabs) {
            each.view.setSelected(each == tab);
            each.view.setBackgroundColor(each == tab ? Color.rgb(0xBB, 0xDE, 0xFB) : Color.TRANSPARENT);
        }
        if (listener != null) {
            if (previous != null) listener.b(previous);
            listener.c(tab);
        }
    }

    /**
     * Told when a tab is reselected (a), unselected (b) or selected (c).
     */
    public interface d_2 {
        void a(g tab);

        void b(g tab);

        void c(g tab);
    }

    public static class g {
        private final int position;
        final TextView view;

        g(int position, TextView view) {
            this.position = position;
            this.view = view;
        }

        public int g() {
            return position;
        }
    }

    /**
     * Selects the tab of each page the pager shows.
     */
    public static class h implements ViewPager.OnPageChangeListener {
        private final TabLayout tabLayout;

        public h(TabLayout tabLayout) {
            this.tabLayout = tabLayout;
        }

        @Override
        public void onPageSelected(int position) {
            // No range check; material's listener ignores a position past the last tab.
            g tab = tabLayout.tabs.get(position);
            if (tab != tabLayout.selected) {
                tabLayout.select(tab);
            }
        }
    }
}
