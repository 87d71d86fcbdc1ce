/*
 * Publishes a launcher shortcut that opens the given intent, built from the id, icon resource and
 * label in ShortcutDetails. Before adding, it trims the dynamic list by removing the rank-0 entry
 * once more than three exist. It can ask the launcher to pin the shortcut, and it always adds the
 * shortcut to the dynamic list afterwards. The helper keeps no state of its own; all state lives
 * in ShortcutManager.
 */
package app.text;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;

import java.util.Arrays;
import java.util.NoSuchElementException;
import java.util.Objects;

import app.shortcut.ShortcutDetails;

public final class ShortcutHelper {
    public static final ShortcutHelper INSTANCE = new ShortcutHelper();

    public final void addShortcut(Context context, ShortcutDetails shortcutDetails, final Intent shortcutIntent, boolean requestPin) {
        // Dynamic shortcuts need ShortcutManager; requireNonNull fails fast when the
        // service is absent.
        final ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
        Objects.requireNonNull(shortcutManager);

        // Reusing an existing dynamic shortcut id makes addDynamicShortcuts update that entry
        // rather than add a second one.
        final ShortcutInfo shortcut = new ShortcutInfo.Builder(context, shortcutDetails.getId())
                .setIntent(shortcutIntent)
                .setIcon(Icon.createWithResource(context, shortcutDetails.getIcon()))
                .setShortLabel(shortcutDetails.getLabel())
                .build();


        // With more than three dynamic shortcuts, the one with rank 0 is removed first.
        if (shortcutManager.getDynamicShortcuts().size() > 3) {
            // Only one shortcut is removed, so four existing shortcuts become three, and then four
            // again after the add.
            Iterable dynamicShortcuts = shortcutManager.getDynamicShortcuts();
            ShortcutInfo firstShortcut = null;
            for (Object element : dynamicShortcuts) {
                if (((ShortcutInfo) element).getRank() == 0) {
                    firstShortcut = (ShortcutInfo) element;
                    break;
                }
            }
            if (firstShortcut == null) {
                // With no rank-0 shortcut, this exception stops the method before any pin request
                // or add.
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
            shortcutManager.removeDynamicShortcuts(Arrays.asList(firstShortcut.getId()));
            shortcutManager.getDynamicShortcuts();
        }


        // Pinning needs Android O or later and a launcher that supports it; the null callback
        // means no result is reported back.
        if (requestPin && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && shortcutManager.isRequestPinShortcutSupported()) {
            shortcutManager.requestPinShortcut(shortcut, null);
        }

        // The add happens whether or not pinning was requested or granted.
        shortcutManager.addDynamicShortcuts(Arrays.asList(shortcut));


    }
}
