package app.ui.base;

import app.common.data.preferences.AppPreferences;

/**
 * Global preferences slot. It stays null until assigned, and readers throw if it is unset.
 */
public final class AppPreferencesHolder {
    public static AppPreferences appPreferences;
}
