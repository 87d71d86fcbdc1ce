/*
 * Relays a launcher shortcut to the reader. It works out the page after the last one viewed and
 * reports use of the last-page shortcut when the intent carries that action. It then finishes
 * itself and starts MainActivity followed by the Quran reader at that page.
 */
package com.synevio.holyquran.ui.common.sharedComponent;

import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.os.Build;
import android.os.Bundle;

import app.ui.base.BaseActivity;
import com.synevio.holyquran.ui.MainActivity;
import com.synevio.holyquran.ui.quran.read.ReadQuranActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ShortcutsActivity extends BaseActivity {
    public static final ShortcutsCompanion Companion = new ShortcutsCompanion(null);

    public ShortcutsActivity() {
        super(false, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String action = intent == null ? null : intent.getAction();
        Bundle options = new Bundle();
        // The reader gets the stored page plus one: a stored 41 opens at 42, and with nothing
        // stored the default 0 opens at 1.
        options.putInt("start-at-page", preferences.getInt("Last-Page-Viewed", 0) + 1);
        Intent newIntent = getIntent();
        Intrinsics.checkNotNullExpressionValue(newIntent, "intent");
        if (Intrinsics.areEqual("com.synevio.holyquran.ui.commen.last_page", action)) {
            newIntent.setAction(action);
            // ShortcutManager exists only from API 25, so on older versions the usage report is
            // skipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
                if (shortcutManager != null) {
                    shortcutManager.reportShortcutUsed("lastPage");
                }
            }
        }
        // The activity finishes at once. MainActivity is started first, then the reader, which
        // puts the reader on top.
        finish();
        startActivity(new Intent(this, MainActivity.class));
        ReadQuranActivity.Companion.start(this, options);
    }
}
