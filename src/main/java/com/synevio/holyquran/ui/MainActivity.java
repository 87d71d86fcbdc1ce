package com.synevio.holyquran.ui;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultRegistry$1;
import androidx.lifecycle.LiveData;

import app.quran.ui.main.AdsInitializer;
import app.quran.ui.main.NavigationViewModel;
import app.quran.ui.main.PermissionResultCallback;
import app.quran.ui.main.ToolbarAnimationEndAction;
import app.quran.ui.main.ToolbarLayoutListener;
import app.ui.bookmarks.BookmarksFragment;
import app.ui.base.BaseActivity;
import app.quran.HomeFragment;
import app.quran.QuranViewModel;
import app.library.LibraryFragment;
import app.ui.settings.SettingsFragment;
import app.support.text.builder.StringUtils;
import app.util.ui.PopupFactory;

import b.f.b.c.a.f_2;
import b.f.b.c.a.i_2;
import b.f.b.c.a.l_2;
import b.f.b.c.a.m_2;

import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.synevio.holyquran.R;

import g.a.e.d;
import g.b.c.n_2;
import g.b.h.h1;
import g.n.c.c0;
import g.q.d0;
import g.q.e0;
import g.q.j_2;
import g.q.p;
import g.q.u;

import java.lang.ref.WeakReference;

/**
 * Hosts the bottom navigation and swaps the selected screen into main_nav_host. Every swap first
 * tries to show the held interstitial ad.
 */
public final class MainActivity extends BaseActivity implements BottomNavigationView.b_2 {
    public static final int UNSET_VALUE = 0;

    public NavigationViewModel navigationViewModel;

    public i_2 adView;

    public boolean notificationPermissionGranted;

    public b.f.b.c.a.a0.a interstitialAd;

    public int selectedNavItemId;

    public String logTag = "MainActivity";

    public final g.a.e.c<String> notificationPermissionLauncher;

    /**
     * The load callback either stores the new ad or clears the field. The block after the load
     * request runs straight away, so it only attaches to an ad left over from an earlier load; an
     * ad that arrives later gets no listener here.
     */
    public final void loadInterstitialAd() {
        f_2.a builder = new f_2.a();
        f_2 adRequest = new f_2(builder);
        k.r.c.j_2.d(adRequest, "Builder().build()");


        b.f.b.c.a.a0.a.b(this, "ca-app-pub-0000000000000000/0000000000", adRequest, new b.f.b.c.a.a0.b_2() {

            @Override
            public void a(m_2 adError) {
                k.r.c.j_2.e(adError, "adError");
                Log.d(MainActivity.this.logTag, "Ad Error");
                interstitialAd = null;
            }

            @Override
            public void b(Object ad) {
                b.f.b.c.a.a0.a interstitialAd = (b.f.b.c.a.a0.a) ad;
                k.r.c.j_2.e(interstitialAd, "interstitialAd");
                Log.d(MainActivity.this.logTag, "Ad was loaded.");
                MainActivity.this.interstitialAd = interstitialAd;
            }
        });

        b.f.b.c.a.a0.a ad = interstitialAd;
        if (ad != null) {
            ad.c(new l_2() {
                @Override
                public void a() {
                    Log.d(MainActivity.this.logTag, "Ad was clicked.");
                }

                @Override
                public void b() {
                    // Clearing and then reloading on dismissal means the next navigation has a
                    // fresh ad to show. A failure to show only clears the ad and does not reload.
                    Log.d(MainActivity.this.logTag, "Ad dismissed fullscreen content.");
                    MainActivity activity = MainActivity.this;
                    activity.interstitialAd = null;
                    activity.loadInterstitialAd();
                }

                @Override
                public void c(b.f.b.c.a.a adError) {
                    k.r.c.j_2.e(adError, "p0");
                    Log.e(MainActivity.this.logTag, "Ad failed to show fullscreen content.");
                    MainActivity.this.interstitialAd = null;
                }

                @Override
                public void d() {
                    Log.d(MainActivity.this.logTag, "Ad recorded an impression.");
                }

                @Override
                public void e() {
                    Log.d(MainActivity.this.logTag, "Ad showed fullscreen content.");
                }
            });
        }

    }

    /**
     * The permission launcher must be registered while the activity is being built, because the
     * registry rejects registration once the lifecycle has reached STARTED.
     */
    public MainActivity() {
        super(false, 1);
        g.f.c<WeakReference<n_2>> activityDelegates = n_2.o;
        h1.a = true;

        // registers the POST_NOTIFICATIONS permission request with the activity result registry
        g.a.e.h.c contract = new g.a.e.h.c();
        PermissionResultCallback callback = new PermissionResultCallback(this);
        g.a.e.e registry = this.w;
        // The counter makes each registration key unique, so two launchers never share a result
        // slot.
        String key = StringUtils.startWith("activity_rq#").append(v.getAndIncrement()).toString();
        j_2 lifecycle = b();
        p lifecycleRegistry = (p) lifecycle;
        // Registering at or after STARTED would miss results delivered on the first resume, so
        // this throws instead.
        if (lifecycleRegistry.b_4.compareTo(j_2.b_2.STARTED) >= 0) {
            throw new IllegalStateException("LifecycleOwner " + this
                    + " is attempting to register while current state is " + lifecycleRegistry.b_4
                    + ". LifecycleOwners must call register before they are STARTED.");
        }
        int requestCode = registry.d(key);
        g.a.e.e.c lifecycleContainer = registry.d.get(key);
        // An existing container for the key is reused, so its observers stay tied to the same
        // lifecycle.
        if (lifecycleContainer == null) {
            lifecycleContainer = new g.a.e.e.c(lifecycle);
        }
        ActivityResultRegistry$1 observer = new ActivityResultRegistry$1(registry, key, callback, contract);
        lifecycleContainer.a.a(observer);
        lifecycleContainer.b.add(observer);
        registry.d.put(key, lifecycleContainer);
        d o = new d(registry, key, requestCode, contract);
        k.r.c.j_2.d(o, "registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->\n            hasNotificationPermissionGranted = isGranted\n            if (!isGranted) {\n                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {\n                    if (Build.VERSION.SDK_INT >= 33) {\n                        if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {\n                            showNotificationPermissionRationale()\n                        } else {\n                            showSettingDialog()\n                        }\n                    }\n                }\n            }\n        }");
        this.notificationPermissionLauncher = o;
    }

    /**
     * Shows the interstitial if one is ready, then records the (item id, fragment) pair in the
     * view model so a recreated activity can restore the same screen. The pair reads
     * selectedNavItemId, so callers must update it before calling. This throws if called before
     * onCreate has assigned navigationViewModel.
     */
    public final void replaceFragment(g.n.c.m_2 fragment) {
        b.f.b.c.a.a0.a ad = interstitialAd;
        if (ad != null) {
            ad.e(this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
        NavigationViewModel viewModel = navigationViewModel;
        if (viewModel != null) {
            int itemId = selectedNavItemId;
            k.r.c.j_2.e(fragment, "fragment");
            if (viewModel.currentNavigation == null) {
                viewModel.currentNavigation = new u<>();
            }
            u liveData = viewModel.currentNavigation;
            if (liveData != null) {
                liveData.i(new k.f_2<>(Integer.valueOf(itemId), fragment));
                k.r.c.j_2.e(this, "$this$replaceFragment");
                k.r.c.j_2.e(fragment, "fragment");
                c0 p = p();
                k.r.c.j_2.d(p, "supportFragmentManager");
                g.n.c.a transaction = new g.n.c.a(p);
                k.r.c.j_2.d(transaction, "beginTransaction()");
                transaction.f(android.R.anim.fade_in, android.R.anim.fade_out);
                PopupFactory.applyAnimations$default(transaction, 0, 0, 3);
                transaction.e(R.id.main_nav_host, fragment, null);
                k.r.c.j_2.d(transaction, "replace(viewID, fragment, tag)");
                transaction.h();
            } else {
                k.r.c.j_2.l("currentNavigation");
                throw null;
            }
        } else {
            k.r.c.j_2.l("navigationViewModel");
            throw null;
        }
    }

    @Override
    public boolean a(MenuItem menuItem) {
        g.n.c.m_2 fragment;
        k.r.c.j_2.e(menuItem, "item");
        // Reselecting the current item does nothing, but the event still counts as handled because
        // true is returned.
        if (this.selectedNavItemId != menuItem.getItemId()) {
            this.selectedNavItemId = menuItem.getItemId();
            switch (menuItem.getItemId()) {

                case R.id.nav_bookmarks:
                    fragment = new BookmarksFragment();
                    break;

                case R.id.nav_home:
                    if (QuranViewModel.ayat.isEmpty()) {
                        BottomNavigationView bottomNavigationView =
                                (BottomNavigationView) findViewById(R.id.bottom_app_nav);
                        k.r.c.j_2.d(bottomNavigationView, "bottom_app_nav");
                        PopupFactory.updateVisibility(bottomNavigationView);
                    }
                    fragment = new HomeFragment();
                    break;

                case R.id.nav_library:
                    fragment = new LibraryFragment();
                    break;
                case R.id.nav_more:
                    fragment = new SettingsFragment();
                    break;

                // An unknown id leaves the screen unchanged, although selectedNavItemId has
                // already been updated to it.
                default:
                    fragment = null;
            }
            if (fragment != null)
                replaceFragment(fragment);
        }
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);

        MobileAds.a(this, AdsInitializer.INSTANCE);

        FrameLayout adContainerView = findViewById(R.id.ad_view_container);

        i_2 adView = new i_2(this);

        this.adView = adView;
        adContainerView.addView(this.adView);

        adContainerView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ToolbarLayoutListener(this));

        loadInterstitialAd();

        d0 viewModel =
                (new e0(this)).a(NavigationViewModel.class);
        k.r.c.j_2.d(viewModel, "ViewModelProvider(this).get(T::class.java)");
        NavigationViewModel navigationViewModel = (NavigationViewModel) viewModel;
        this.navigationViewModel = navigationViewModel;
        // On recreation the saved pair is reused. If nothing was saved, it falls back to home with
        // a new HomeFragment.
        if (bundle != null) {
            if (navigationViewModel.currentNavigation == null) {
                navigationViewModel.currentNavigation = new u<>();
            }
            LiveData liveData = navigationViewModel.currentNavigation;
            if (liveData != null) {


                Object object = liveData.d();
                k.f_2 pair;
                if ((k.f_2) object == null) {
                    pair = new k.f_2<>(R.id.nav_home, new HomeFragment());
                } else pair = (k.f_2) object;
                int itemId = ((Number) pair.o).intValue();
                g.n.c.m_2 fragment = (g.n.c.m_2) pair.p;

                if (itemId == R.id.nav_home) {
                    if (QuranViewModel.ayat.isEmpty()) {
                        BottomNavigationView bottomNavigationView =
                                findViewById(R.id.bottom_app_nav);
                        k.r.c.j_2.d(bottomNavigationView, "bottom_app_nav");
                        PopupFactory.updateVisibility(bottomNavigationView);
                    }
                }
                ((BottomNavigationView) findViewById(R.id.bottom_app_nav))
                        .setSelectedItemId(itemId);
                // Must be set before replaceFragment, which stores this id with the fragment.
                selectedNavItemId = itemId;
                replaceFragment(fragment);

            } else {
                k.r.c.j_2.l("currentNavigation");
                throw null;
            }
        }

        ((BottomNavigationView) findViewById(R.id.bottom_app_nav))
                .setOnNavigationItemSelectedListener(this);
        // On a fresh start selectedNavItemId is still 0, so selecting home here, after the
        // listener is attached, passes the check in a() and loads HomeFragment.
        if (bundle == null)
            ((BottomNavigationView) findViewById(R.id.bottom_app_nav))
                    .setSelectedItemId(R.id.nav_home);

        // Only API 33 and above asks for POST_NOTIFICATIONS at runtime. A denial is handled by
        // PermissionResultCallback.
        if (Build.VERSION.SDK_INT >= 33)
            notificationPermissionLauncher.a("android.permission.POST_NOTIFICATIONS", null);
    }

    /**
     * Bits 2 and 4 of mask reset n2 and n3 to 0. For example, mask 6 clears both toolbar icons,
     * and mask 0 passes all values through.
     */
    public static void setToolbar$default(MainActivity activity, int n, int n2, int n3, int mask) {
        activity.setToolbar(n, (mask & 2) != 0 ? 0 : n2, (mask & 4) != 0 ? 0 : n3);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public final void setToolbar(int n, int n2, int n3) {
        TextView textView = (TextView) findViewById(R.id.toolbarTitle);
        if (textView != null) {
            ((TextView) this.findViewById(R.id.toolbarTitle))
                    .setAlpha(0.5f);
            ((TextView) this.findViewById(R.id.toolbarTitle))
                    .animate().alpha(1.0f).withEndAction(new ToolbarAnimationEndAction(this, n))
                    .start();
            // 0 means no icon, and the click listener is removed too. A non-zero resource keeps
            // whatever listener was already set.
            if (n2 == 0) {
                ((ImageView) findViewById(R.id.beginToolbar_icon))
                        .setImageDrawable(null);
                ((ImageView) findViewById(R.id.beginToolbar_icon))
                        .setOnClickListener(null);
            } else {
                ((ImageView) findViewById(R.id.beginToolbar_icon))
                        .setImageResource(n2);
            }
            if (n3 == 0) {
                ((ImageView) findViewById(R.id.endToolbar_icon))
                        .setImageDrawable(null);
                ((ImageView) findViewById(R.id.endToolbar_icon))
                        .setOnClickListener(null);
            } else {
                ((ImageView) findViewById(R.id.endToolbar_icon))
                        .setImageResource(n3);
            }
        }
    }
}
