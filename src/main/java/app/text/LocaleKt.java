/*
 * Stores and applies the app language. Both methods use one preference file, "language", with the
 * key "app-language-key". getSavedLanguage reads that value and falls back to the device's
 * language. setLanguage writes it, sets the JVM default locale, and returns a context whose
 * configuration carries the new locale and its layout direction.
 */
package app.text;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

import app.prefs.AppPreferences;

public final class LocaleKt {

    /**
     * کد زبان ذخیره‌شده یا پیش‌فرض گوشی را بر می‌گرداند.
     */
    public static final String getSavedLanguage() {
        AppPreferences preferences = new AppPreferences();
        preferences.sharedPreferencesFileName = "language";
        String key = "app-language-key";
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        // With nothing stored on a device set to en_US, this returns "en".
        return preferences.getString(key, language);
    }

    /**
     * یک Context با زبان تنظیم شده برمی‌گرداند.
     */
    public static final Context setLanguage(Context context, String language) {
        AppPreferences preferences = new AppPreferences();
        preferences.sharedPreferencesFileName = "language";
        String key = "app-language-key";
        preferences.putString(key, language);
        // From Android N on, a new context is created and must be used by the caller. On older
        // versions the shared Resources are changed in place and the same context is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            Locale locale = new Locale(language);
            Locale.setDefault(locale);
            Configuration configuration = context.getResources().getConfiguration();
            configuration.setLocale(locale);
            // Layout direction follows the locale, so a right-to-left language such as "fa" also
            // flips layouts.
            configuration.setLayoutDirection(locale);
            context = context.createConfigurationContext(configuration);
        } else {
            Locale locale = new Locale(language);
            Locale.setDefault(locale);
            Resources resources = context.getResources();
            Configuration configuration = resources.getConfiguration();
            configuration.locale = locale;
            configuration.setLayoutDirection(locale);

            resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        }
        return context;
    }
}
