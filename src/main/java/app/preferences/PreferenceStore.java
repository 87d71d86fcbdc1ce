/*
 * Stores string lists in the default SharedPreferences as one string, joining the items with a
 * fixed multi-character separator and splitting on it again when they are read back.
 */
package app.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PreferenceStore {
    public SharedPreferences preferences;

    public void putStringList(String key, List<String> list) {
        String[] items = new String[list.size()];
        list.toArray(items);
        // apply writes asynchronously and returns at once. An item that contains the separator
        // comes back as several items.
        preferences.edit().putString(key, TextUtils.join("\u201a\u2017\u201a", items)).apply();
    }

    public PreferenceStore(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public ArrayList<String> getStringList(String key) {
        // A missing key reads as the empty string, which TextUtils.split turns into an empty list;
        // the result is always a fresh, mutable ArrayList.
        return new ArrayList<>(Arrays.asList(TextUtils.split(preferences.getString(key, ""), "\u201a\u2017\u201a")));
    }

    /** The same as {@link #getStringList}, under the name the local repository reads it by. */
    public ArrayList<String> getListString(String key) {
        return getStringList(key);
    }
}
