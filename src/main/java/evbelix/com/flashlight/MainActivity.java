/*
 * Main activity that wires up the tabbed pager, analytics and ads. It calls a sequence of
 * c.b.a.b_2 methods and registers a listener whose three callbacks each log a distinct analytics
 * event. It creates and loads an interstitial ad with a listener that reloads it. It then attaches
 * LightPagerAdapter to the ViewPager and links the pager and TabLayout in both directions.
 */
package evbelix.com.flashlight;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.n;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

public class MainActivity extends androidx.appcompat.app.c_2 {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private FirebaseAnalytics analytics;

    LightPagerAdapter pagerAdapter;
    private com.google.android.gms.ads.k interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main2);

        c.b.a.b_2.j(this);

        c.b.a.b_2.h(new c.b.a.b_2.g(2, 3));

        c.b.a.b_2.q(this);

        // Obtain the FirebaseAnalytics instance.
        analytics = FirebaseAnalytics.getInstance(this);


        n.a(this, new com.google.android.gms.ads.z.c_2() {
            @Override
            public void a(com.google.android.gms.ads.z.b_2 initializationStatus) {

            }
        });

        FlashController.getInstance();

        interstitialAd = new com.google.android.gms.ads.k(this);
        interstitialAd.f("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.c(new com.google.android.gms.ads.e_2.a_2().d());
        // The listener's A() callback loads the interstitial again with a fresh request.
        interstitialAd.d(new com.google.android.gms.ads.c_2() {
            @Override
            public void A() {
                interstitialAd.c(new com.google.android.gms.ads.e_2.a_2().d());
            }
        });

        // Each callback logs its own event name with empty parameters.
        c.b.a.b_2.l(new c.b.a.b_2.f_2() {
            @Override
            public void a() {
                Bundle params = new Bundle();
                analytics.logEvent("onCancelClicked", params);
            }

            @Override
            public void b() {
                Bundle params = new Bundle();
                analytics.logEvent("onYesClicked", params);
            }

            @Override
            public void c() {
                Bundle params = new Bundle();
                analytics.logEvent("onNoClicked", params);
            }
        });


        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.pager);

        pagerAdapter = new LightPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 covers both pages, so neither fragment's view is torn down when the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(2);

        // Builds the tabs from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setOnTabSelectedListener(new TabLayout.d_2() {
            @Override
            public void a(TabLayout.g tab) {

            }

            @Override
            public void b(TabLayout.g tab) {

            }

            @Override
            public void c(TabLayout.g tab) {
                // On this tab callback, moves the pager to the position given by tab.g().
                viewPager.setCurrentItem(tab.g());
            }
        });

        viewPager.c(new TabLayout.h(tabLayout));


    }



}
