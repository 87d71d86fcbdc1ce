/*
 * Sets up process-wide state when the app starts. It publishes the application and its dependency
 * component through static fields and delegate caches, prepares the media database provider, picks
 * the interface language, migrates a stored font size and starts the ads SDK. It records the
 * latest activity through activity lifecycle callbacks. Each time the whole process comes to the
 * foreground, it shows a loaded app open ad on that activity or starts loading one.
 * AppOpenAdManager holds the ad, its load time and the loading and showing flags, which the
 * callbacks and onMoveToForeground read and write.
 */
package com.synevio.holyquran.ui.common.sharedComponent;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import app.core.AppContext;
import app.prefs.AppPreferences;
import app.delegate.NotNullVar;
import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.synevio.holyquran.R;
import app.ui.base.AdInitListener;
import app.ui.base.AppOpenAdCallback;
import app.ui.base.AppPreferencesHolder;
import app.ui.base.NoOpAppOpenListener;
import app.util.AppUtils;
import app.di.AppComponent;
import app.di.AppComponentImpl;
import app.di.AppModule;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import java.util.Date;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class MushafApplication extends MultiDexApplication implements
        Application.ActivityLifecycleCallbacks, LifecycleObserver {

    public static final Companion Companion = new Companion(null);
    /**
     * Filled in onCreate with delegatedProperties[0] as its key, and read back with the same key
     * by getAppComponent and appComponent().
     */
    public static final NotNullVar<AppComponent> appComponentCache = new NotNullVar<>();
    /**
     * Filled in onCreate with delegatedProperties[1] as its key; PlayerCacheFactory reads it
     * through Companion.getAppContext to find the external files directory.
     */
    public static final NotNullVar<MushafApplication> appContextCache = new NotNullVar<>();

    // The component and the application as Kotlin callers reach them: MushafApplication.appComponent,
    // .component, .appComponent(), .getAppComponent(), .appContext.
    public static AppComponent appComponent;
    public static AppComponent component;
    public static MushafApplication appContext;

    /**
     * Reads the NotNullVar cache rather than the plain static field; once onCreate has run, both
     * hold the same instance.
     */
    public static AppComponent appComponent() {
        return Companion.getAppComponent();
    }

    public static AppComponent getAppComponent() {
        return Companion.getAppComponent();
    }

    /**
     * Created last in onCreate. The activity callbacks and onMoveToForeground dereference it, and
     * activities are created only after Application.onCreate returns.
     */
    public AppOpenAdManager appOpenAdManager;

    /**
     * The activity an app open ad is shown on. The create and start callbacks update it for any
     * activity, but leave it unchanged while an ad is showing.
     */
    public Activity currentActivity;

    /**
     * Database provider used by {@link #playerCache}.
     */
    public static ExoDatabaseProvider databaseProvider;

    /**
     * Lazy value built by PlayerCacheFactory, which reads appContext and databaseProvider, so it
     * must not be requested before onCreate has set both.
     */
    public static final Lazy<SimpleCache> playerCache = AppUtils.lazy(PlayerCacheFactory.instance);

    /**
     * override method to MultiDex.
     * */
    @Override
    public void attachBaseContext(Context base) {
        Intrinsics.checkNotNullParameter(base, "base");
        super.attachBaseContext(base);
        // Runs after super so that the base context is already attached when MultiDex is
        // installed.
        MultiDex.install(this);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        // Index 1 keys the application cache and index 0 the component cache. Companion's getters
        // read with the same indices, so the array order must not change.
        KProperty<Object>[] properties = Companion.delegatedProperties;
        appContextCache.setValue(properties[1], this);
        // The same component instance goes into the cache and into both static fields, and the
        // application into the cache and appContext, so every access path returns the same object.
        AppComponent appComponent = new AppComponentImpl(new AppModule());
        Intrinsics.checkNotNullExpressionValue(appComponent, "builder().build()");
        appComponentCache.setValue(properties[0], appComponent);
        MushafApplication.appComponent = appComponent;
        component = appComponent;
        appContext = this;
        // Must be set before playerCache is first requested, because PlayerCacheFactory passes
        // this provider to SimpleCache.
        databaseProvider = new ExoDatabaseProvider(this);

        // Also hands the application to AppContext's holder, keyed by that holder's own property
        // reference.
        AppContext.applicationHolder.setValue(AppContext.properties[0], this);

        // Keep Arabic if it is the device language, otherwise switch to English
        // unless the device language already is English.
        AppPreferences appPreferences = new AppPreferences();
        AppPreferencesHolder.appPreferences = appPreferences;
        // A missing key reads as "ar", so a first run takes the same path as a stored Arabic
        // choice. Example: on a French device with nothing stored, the value is "ar" and the
        // device is neither Arabic nor English, so English is written and made the default locale.
        String value = appPreferences.getString("app-language-key", "ar");
        if ("ar".equals(value)) {
            if (Locale.getDefault().getLanguage().equals("ar")) {
                AppPreferencesHolder.appPreferences.putString("app-language-key", "ar");
            } else if (!Locale.getDefault().getLanguage().equals("en")) {
                AppPreferences languagePreferences = new AppPreferences();
                // Writes through a separate AppPreferences whose file name is set to "language"
                // before the put.
                languagePreferences.sharedPreferencesFileName = "language";
                languagePreferences.putString("app-language-key", "en");
                // From API 24 the locale is applied with Configuration.setLocale on the resources'
                // configuration. Older versions set the locale field and push the change with
                // updateConfiguration.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Locale locale = new Locale("en");
                    Locale.setDefault(locale);
                    Configuration configuration = getResources().getConfiguration();
                    configuration.setLocale(locale);
                    configuration.setLayoutDirection(locale);
                    Intrinsics.checkNotNullExpressionValue(createConfigurationContext(configuration),
                            "context.createConfigurationContext(configuration)");
                } else {
                    Locale locale = new Locale("en");
                    Locale.setDefault(locale);
                    Resources resources = getResources();
                    Configuration configuration = resources.getConfiguration();
                    configuration.locale = locale;
                    configuration.setLayoutDirection(locale);
                    resources.updateConfiguration(configuration, resources.getDisplayMetrics());
                }
            }
        }

        // A stored value equal to R.string.medium is rewritten to R.string.medium_font_size, which
        // is also the default when nothing is stored.
        int fontSizeUniqueId = AppPreferencesHolder.appPreferences.getInt("SelectedTextSize", R.string.medium_font_size);
        if (fontSizeUniqueId == R.string.medium) {
            AppPreferencesHolder.appPreferences.putInt("SelectedTextSize", R.string.medium_font_size);
        }
        
        // Starts the ads SDK, with completion reported to AdInitListener.INSTANCE.
        MobileAds.initialize(this, AdInitListener.INSTANCE);

        // Registers onMoveToForeground for ON_START of the whole process. That event fires when
        // the app returns from the background, not on each switch between activities.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        appOpenAdManager = new AppOpenAdManager();
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (!appOpenAdManager.isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (!appOpenAdManager.isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(outState, "outState");
    }

    /**
     * Does nothing until some activity has been recorded in currentActivity. There are three
     * outcomes: a showing ad is left alone, a missing or expired ad starts loadAd so that a later
     * foreground event can show it, and an available ad gets its full-screen callback and is
     * shown.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onMoveToForeground() {
        Activity activity = currentActivity;
        if (activity != null) {
            AppOpenAdManager manager = appOpenAdManager;
            NoOpAppOpenListener onShowAdCompleteListener = new NoOpAppOpenListener();
            // If the app open ad is already showing, do not show the ad again.
            if (manager.isShowingAd) {
                Log.d("AppOpenAdManager", "The app open ad is already showing.");
            } else if (!manager.isAdAvailable()) {
                // If the app open ad is not available yet, load the ad.
                Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
                manager.loadAd(activity);
            } else {
                AppOpenAd appOpenAd = manager.appOpenAd;
                if (appOpenAd != null) {
                    appOpenAd.setFullScreenContentCallback(new AppOpenAdCallback(manager, onShowAdCompleteListener, activity));
                }
                // Set before show, so activity callbacks during the ad stop replacing
                // currentActivity and another foreground event takes the "already showing" branch.
                manager.isShowingAd = true;
                AppOpenAd adToShow = manager.appOpenAd;
                if (adToShow != null) {
                    adToShow.show(activity);
                }
            }
        }
    }

    /**
     * Inner class that loads app open ads and tracks their state.
     */
    public final class AppOpenAdManager {
        /**
         * Kept until a later load replaces it; isAdAvailable treats it as usable only within four
         * hours of loadTime.
         */
        public AppOpenAd appOpenAd;
        /**
         * True from the start of loadAd until either load callback runs, which blocks overlapping
         * requests.
         */
        public boolean isLoading;
        public boolean isShowingAd;
        /**
         * Keep track of the time an app open ad is loaded to ensure you don't show an expired ad.
         */
        public long loadTime;


        /**
         * Returns at once while a request is in flight or a fresh ad is held, so at most one
         * request runs at a time. The result arrives later through the callback below, which
         * updates this manager's fields.
         */
        public final void loadAd(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Do not load ad if there is an unused ad or one is already loading.
            if (isLoading || isAdAvailable()) {
                return;
            }
            isLoading = true;
            AdRequest adRequest = new AdRequest.Builder().build();
            AppOpenAd.load(context,
                    "ca-app-pub-0000000000000000/0000000000",
                    adRequest,
                    1,
                    new AppOpenAd.AppOpenAdLoadCallback() {

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
                            // Handle the error.
                            Log.d("AppOpenAdManager", loadAdError.getMessage());
                            // On failure only isLoading is cleared, so the next foreground event
                            // may retry; any ad held before is left as it was.
                            isLoading = false;
                        }

                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            Intrinsics.checkNotNullParameter(ad, "ad");
                            // Called when an app open ad has loaded.
                            Log.d("AppOpenAdManager", "Ad was loaded.");
                            appOpenAd = ad;
                            isLoading = false;
                            // loadTime is taken when the ad arrives, not when the request was
                            // sent, so the four-hour window starts here.
                            loadTime = (new Date()).getTime();
                        }
                    });
        }

        /**
         * Example: expiryDuration is 1000 × 3600 × 4 = 14,400,000 ms. An ad loaded 3 hours ago
         * gives 10,800,000, which is below that, so it counts as available, while one loaded 5
         * hours ago (18,000,000) does not. Before the first load, loadTime is 0 but appOpenAd is
         * null, so the result is false.
         */
        public final boolean isAdAvailable() {
            // Loaded ads are considered expired after four hours.
            long expiryDuration = (1000L * 3600 * 4);

            // Check if ad was loaded less than four hours ago.
            long dateDifference = (new Date()).getTime() - this.loadTime;
            boolean wasLoadTimeLessThanNHoursAgo = (dateDifference < expiryDuration);
            return appOpenAd != null && wasLoadTimeLessThanNHoursAgo;
        }
    }


    public interface AdCallback {
        void onFinished();
    }

    public static final class Companion {
        /**
         * Entries 0 and 1 are the keys passed to appComponentCache and appContextCache; entry 2
         * describes playerCache.
         */
        public static final KProperty<Object>[] delegatedProperties = new KProperty[]{
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class),
                        "appComponent", "getAppComponent()Lcom/synevio/holyquran/framework/di/AppComponent;")),
                Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class),
                        "appContext", "getAppContext()Lcom/synevio/holyquran/ui/common/sharedComponent/MushafApplication;")),
                Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class),
                        "playerCache", "getPlayerCache()Lcom/google/android/exoplayer2/upstream/cache/SimpleCache;"))};

        public Companion() {
        }

        /**
         * The marker argument is ignored; both constructors produce an empty Companion.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        public final AppComponent getAppComponent() {
            return appComponentCache.getValue(delegatedProperties[0]);
        }

        public final MushafApplication getAppContext() {
            return appContextCache.getValue(delegatedProperties[1]);
        }
    }


}
