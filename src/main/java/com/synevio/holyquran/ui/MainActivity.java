/*
 * Hosts the bottom-navigation screens: each tab's fragment is swapped into one container, and a
 * banner container and interstitial ads are set up around them. onCreate starts ads, restores the
 * last tab from NavigationViewModel when the activity is recreated (or selects home on a fresh
 * start), attaches itself as the navigation listener, and on Android 13 and later asks for
 * notification permission. Tab changes flow from onNavigationItemSelected into replaceFragment.
 * replaceFragment shows any loaded interstitial, stores the item id and fragment in the view
 * model's LiveData, and commits a fading replace. Screens set the shared toolbar's title and up to
 * two icons through the toolbar methods.
 */
package com.synevio.holyquran.ui;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import app.main.listeners.AdInitializationListener;
import app.main.listeners.NavigationViewModel;
import app.main.listeners.PermissionResultCallback;
import app.main.listeners.ToolbarAnimationEndAction;
import app.main.listeners.ToolbarLayoutListener;
import app.ui.bookmarks.BookmarksFragment;
import app.ui.base.BaseActivity;
import app.quran.HomeFragment;
import app.quran.QuranViewModel;
import app.library.LibraryFragment;
import app.ui.settings.SettingsFragment;
import app.common.PopupFactory;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.synevio.holyquran.R;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class MainActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener {
    /**
     * Set in onCreate from ViewModelProvider; replaceFragment throws an uninitialized-property
     * exception if it runs before that.
     */
    public NavigationViewModel navigationViewModel;

    public AdView adView;

    public boolean initialLayoutComplete;

    /**
     * Holds an ad only between a successful load and its show, dismissal or show failure; null
     * means none is ready, and replaceFragment then skips the ad.
     */
    public InterstitialAd interstitialAd;

    /**
     * Menu id of the tab now shown. It starts at 0, which no resource id uses, so the first real
     * selection always differs from it.
     */
    public int selectedNavItemId;

    public String logTag = "MainActivity";

    /**
     * Must be registered while the activity is being constructed, because the Activity Result API
     * rejects registration once the activity is STARTED; onCreate launches it.
     */
    public final ActivityResultLauncher<String> notificationPermissionLauncher;

    // Given to each ad as it is loaded, so that its dismissal clears it and loads the next one.
    public FullScreenContentCallback adContentCallback;

    /**
     * The load callback either stores the new ad, with adContentCallback, or clears the field. The
     * callback is built straight after the load request, before any ad arrives.
     */
    public final void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        Intrinsics.checkNotNullExpressionValue(adRequest, "Builder().build()");


        // Loading is asynchronous: exactly one of the two callbacks below reports the result
        // later, after this method has returned.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest, new InterstitialAdLoadCallback() {

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Intrinsics.checkNotNullParameter(adError, "adError");
                Log.d(MainActivity.this.logTag, "Ad Error");
                // A failed load only clears the field; nothing here schedules another attempt, so
                // the next load comes from a later call.
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
                Log.d(MainActivity.this.logTag, "Ad was loaded.");
                MainActivity.this.interstitialAd = interstitialAd;
                // adContentCallback is read when the ad arrives, so the ad takes whichever
                // callback the latest loadInterstitialAd call built.
                interstitialAd.setFullScreenContentCallback(adContentCallback);
            }
        });

        // Every call builds a new instance; ads loaded earlier keep the callback they were given.
        adContentCallback = new FullScreenContentCallback() {
                @Override
                public void onAdClicked() {
                    Log.d(MainActivity.this.logTag, "Ad was clicked.");
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    Log.d(MainActivity.this.logTag, "Ad dismissed fullscreen content.");
                    MainActivity activity = MainActivity.this;
                    // Clearing before reloading keeps replaceFragment from showing the used ad
                    // again while the next one is still loading.
                    activity.interstitialAd = null;
                    activity.loadInterstitialAd();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    Intrinsics.checkNotNullParameter(adError, "p0");
                    Log.e(MainActivity.this.logTag, "Ad failed to show fullscreen content.");
                    // Unlike dismissal, a show failure drops the ad without starting a new load.
                    MainActivity.this.interstitialAd = null;
                }

                @Override
                public void onAdImpression() {
                    Log.d(MainActivity.this.logTag, "Ad recorded an impression.");
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    Log.d(MainActivity.this.logTag, "Ad showed fullscreen content.");
                }
            };

    }

    public MainActivity() {
        super(false, 1);
        // A process-wide AppCompat switch that lets vector drawables referenced from resources
        // load on older platform versions; it affects every activity, not only this one.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // registers the POST_NOTIFICATIONS permission request with the activity result registry
        ActivityResultContracts.RequestPermission contract = new ActivityResultContracts.RequestPermission();
        PermissionResultCallback callback = new PermissionResultCallback(this);
        ActivityResultLauncher<String> launcher = registerForActivityResult(contract, callback);
        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->\n            hasNotificationPermissionGranted = isGranted\n            if (!isGranted) {\n                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {\n                    if (Build.VERSION.SDK_INT >= 33) {\n                        if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {\n                            showNotificationPermissionRationale()\n                        } else {\n                            showSettingDialog()\n                        }\n                    }\n                }\n            }\n        }");
        this.notificationPermissionLauncher = launcher;
    }

    /**
     * Callers set selectedNavItemId before calling, because that id is stored with the fragment.
     * The stored pair (id, fragment) is what onCreate reads back after the activity is recreated,
     * so the same fragment instance is shown again.
     */
    public final void replaceFragment(Fragment fragment) {
        InterstitialAd ad = interstitialAd;
        if (ad != null) {
            ad.show(this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
        NavigationViewModel viewModel = navigationViewModel;
        if (viewModel != null) {
            int itemId = selectedNavItemId;
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            // currentNavigation is created lazily on first use; the same check appears in
            // onCreate.
            if (viewModel.currentNavigation == null) {
                viewModel.currentNavigation = new MutableLiveData<>();
            }
            MutableLiveData liveData = viewModel.currentNavigation;
            if (liveData != null) {
                // LiveData.setValue must run on the main thread. The value is stored before the
                // transaction is committed.
                liveData.setValue(new Pair<>(Integer.valueOf(itemId), fragment));
                Intrinsics.checkNotNullParameter(this, "$this$replaceFragment");
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                FragmentManager fragmentManager = getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                Intrinsics.checkNotNullExpressionValue(transaction, "beginTransaction()");
                // Custom animations apply only to operations added after this call, so it must
                // come before replace.
                transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                PopupFactory.applyAnimations$default(transaction, 0, 0, 3);
                transaction.replace(R.id.main_nav_host, fragment, null);
                Intrinsics.checkNotNullExpressionValue(transaction, "replace(viewID, fragment, tag)");
                // commit schedules the change instead of applying it at once, and throws if the
                // activity has already saved its state.
                transaction.commit();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("currentNavigation");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("navigationViewModel");
            throw null;
        }
    }

    /**
     * Returns true for every item, so the bar marks the tapped item as selected even when it was
     * already selected or its id matches no case.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        Fragment fragment;
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // Reselecting the current tab does nothing. For example, tapping home while
        // selectedNavItemId already equals nav_home skips fragment creation and the interstitial.
        if (this.selectedNavItemId != menuItem.getItemId()) {
            this.selectedNavItemId = menuItem.getItemId();
            switch (menuItem.getItemId()) {

                case R.id.nav_bookmarks:
                    fragment = new BookmarksFragment();
                    break;

                case R.id.nav_home:
                    // When QuranViewModel.ayat is empty, PopupFactory.updateVisibility is applied
                    // to the bottom bar before home is shown; onCreate repeats this check when it
                    // restores the home tab.
                    if (QuranViewModel.ayat.isEmpty()) {
                        BottomNavigationView bottomNavigationView =
                                findViewById(R.id.bottom_app_nav);
                        Intrinsics.checkNotNullExpressionValue(bottomNavigationView, "bottom_app_nav");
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

                default:
                    // An unknown id still updates selectedNavItemId but leaves the current
                    // fragment in place.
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

        // The listener receives the SDK's initialization result; the ad loads below do not wait
        // for it.
        MobileAds.initialize(this, AdInitializationListener.INSTANCE);

        FrameLayout adContainerView = findViewById(R.id.ad_view_container);

        AdView adView = new AdView(this);

        this.adView = adView;
        adContainerView.addView(this.adView);

        adContainerView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ToolbarLayoutListener(this));

        // The first interstitial starts loading here, so one may be ready by a later tab change.
        loadInterstitialAd();

        // ViewModelProvider returns the same NavigationViewModel across configuration changes, so
        // currentNavigation still holds the last tab when the activity is recreated.
        NavigationViewModel navigationViewModel =
                (new ViewModelProvider(this)).get(NavigationViewModel.class);
        Intrinsics.checkNotNullExpressionValue(navigationViewModel, "ViewModelProvider(this).get(T::class.java)");
        this.navigationViewModel = navigationViewModel;
        // Only a recreated activity has a saved bundle; a fresh start takes the branch after the
        // listener is attached instead.
        if (bundle != null) {
            if (navigationViewModel.currentNavigation == null) {
                navigationViewModel.currentNavigation = new MutableLiveData<>();
            }
            LiveData liveData = navigationViewModel.currentNavigation;
            if (liveData != null) {


                Object object = liveData.getValue();
                Pair pair;
                // A null value means no tab was stored, for example after process death, when the
                // view model is new. Home and a new HomeFragment are then used.
                if (object == null) {
                    pair = new Pair<>(R.id.nav_home, new HomeFragment());
                } else pair = (Pair) object;
                int itemId = ((Number) pair.getFirst()).intValue();
                Fragment fragment = (Fragment) pair.getSecond();

                if (itemId == R.id.nav_home) {
                    if (QuranViewModel.ayat.isEmpty()) {
                        BottomNavigationView bottomNavigationView =
                                findViewById(R.id.bottom_app_nav);
                        Intrinsics.checkNotNullExpressionValue(bottomNavigationView, "bottom_app_nav");
                        PopupFactory.updateVisibility(bottomNavigationView);
                    }
                }
                ((BottomNavigationView) findViewById(R.id.bottom_app_nav))
                        .setSelectedItemId(itemId);
                // The listener is not attached yet, so the setSelectedItemId call above does not
                // reach onNavigationItemSelected. The stored fragment is shown directly instead of
                // being rebuilt.
                selectedNavItemId = itemId;
                replaceFragment(fragment);

            } else {
                Intrinsics.throwUninitializedPropertyAccessException("currentNavigation");
                throw null;
            }
        }

        ((BottomNavigationView) findViewById(R.id.bottom_app_nav))
                .setOnNavigationItemSelectedListener(this);
        // On a fresh start selectedNavItemId is still 0, so selecting home here, after the
        // listener is attached, passes onNavigationItemSelected's check and loads HomeFragment.
        if (bundle == null)
            ((BottomNavigationView) findViewById(R.id.bottom_app_nav))
                    .setSelectedItemId(R.id.nav_home);

        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). The request runs
        // on every onCreate, including recreations.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS", null);
    }

    /**
     * Bits 2 and 4 of mask reset the icon ids to 0. For example, mask 6 clears both toolbar icons,
     * and mask 0 passes all values through.
     */
    public static void setToolbar$default(MainActivity activity, int titleResId, int beginIconResId, int endIconResId, int mask) {
        // Bit 1 is not checked, so titleResId always passes through. Mask 1 behaves like 0, and
        // mask 7 like 6.
        activity.setToolbar(titleResId, (mask & 2) != 0 ? 0 : beginIconResId, (mask & 4) != 0 ? 0 : endIconResId);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    // The title alone, as the bookmarks and settings tabs set it.
    public final void setupToolbar(int titleResId) {
        setToolbar(titleResId, 0, 0);
    }

    // The title and the begin icon, as the library tab sets them.
    public final void setToolbarTitle(int titleResId, int beginIconResId) {
        setToolbar(titleResId, beginIconResId, 0);
    }

    /**
     * Acts only when the layout has a toolbarTitle view; otherwise nothing changes. The title
     * fades from half to full opacity, and ToolbarAnimationEndAction receives titleResId when the
     * fade ends. An icon id of 0 clears that icon's image and its click listener. A nonzero id
     * sets only the image and keeps any listener already set, so screens attach click handling
     * themselves.
     */
    public final void setToolbar(int titleResId, int beginIconResId, int endIconResId) {
        TextView textView = (TextView) findViewById(R.id.toolbarTitle);
        if (textView != null) {
            ((TextView) this.findViewById(R.id.toolbarTitle))
                    .setAlpha(0.5f);
            ((TextView) this.findViewById(R.id.toolbarTitle))
                    .animate().alpha(1.0f).withEndAction(new ToolbarAnimationEndAction(this, titleResId))
                    .start();
            if (beginIconResId == 0) {
                ((ImageView) findViewById(R.id.beginToolbar_icon))
                        .setImageDrawable(null);
                ((ImageView) findViewById(R.id.beginToolbar_icon))
                        .setOnClickListener(null);
            } else {
                ((ImageView) findViewById(R.id.beginToolbar_icon))
                        .setImageResource(beginIconResId);
            }
            if (endIconResId == 0) {
                ((ImageView) findViewById(R.id.endToolbar_icon))
                        .setImageDrawable(null);
                ((ImageView) findViewById(R.id.endToolbar_icon))
                        .setOnClickListener(null);
            } else {
                ((ImageView) findViewById(R.id.endToolbar_icon))
                        .setImageResource(endIconResId);
            }
        }
    }
}
