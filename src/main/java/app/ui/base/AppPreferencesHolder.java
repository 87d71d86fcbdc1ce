/*
 * Static slot for the shared preferences object; it stays null until some caller assigns it.
 */
package app.ui.base;

import app.prefs.AppPreferences;

public final class AppPreferencesHolder {
    public static AppPreferences appPreferences;
}
