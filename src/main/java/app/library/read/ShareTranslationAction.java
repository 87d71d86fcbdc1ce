/*
 * Shares one aya translation as plain text. The text comes from TranslationHolder.buildShareText
 * and goes into an ACTION_SEND intent. A system chooser titled with the share_translation string
 * lets the user pick the target app, and the popup item is then marked to dismiss on select.
 */
package app.library.read;

import android.content.Context;
import android.content.Intent;

import com.synevio.holyquran.R;

import app.data.AyahTranslation;
import app.ui.base.BaseActivity;

/**
 * Shares the text of an aya translation through the system chooser.
 */
public final class ShareTranslationAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final ReadTranslationAdapter.TranslationHolder holder;
    public final AyahTranslation ayah;
    public final BaseActivity activity;
    public final com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder.ItemHolder itemBuilder;

    public ShareTranslationAction(ReadTranslationAdapter.TranslationHolder translationHolder, AyahTranslation ayahTranslation, BaseActivity baseActivity, com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder.ItemHolder item) {
        super(0);
        this.holder = translationHolder;
        this.ayah = ayahTranslation;
        this.activity = baseActivity;
        this.itemBuilder = item;
    }

    @Override
    public Object invoke() {
        // The text is built when the action runs, not when the menu item is created.
        String shareText = ReadTranslationAdapter.TranslationHolder.buildShareText(this.holder, this.ayah, this.activity);
        Context context = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(shareText, "text");
        // ACTION_SEND with a text/plain type and EXTRA_TEXT is the standard form that apps
        // accepting shared text respond to.
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.TEXT", shareText);
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_translation)));

        // Set after the chooser is started, marking the popup item to close once it is chosen.
        itemBuilder.setDismissOnSelect(true);
        return kotlin.Unit.INSTANCE;
    }
}
