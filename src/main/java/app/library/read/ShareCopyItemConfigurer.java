/*
 * Fills in one popup-menu item for a verse translation: Kotlin calls invoke on the item holder,
 * and invoke sets the label and the click callback. The mode picks copy (1) or share (0). The
 * three Object fields are cast differently per mode: in copy mode they are holder, verse and
 * activity; in share mode they are activity, holder and verse.
 */
package app.library.read;

import app.data.AyahTranslation;
import app.ui.base.BaseActivity;
import app.ui.ResourceUtils;

import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilder;

import com.synevio.holyquran.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShareCopyItemConfigurer extends Lambda implements Function1 {
    public final int mode;
    public final Object sharedState;
    public final Object verse;
    public final Object entry;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object itemBuilder) {
        // mode 1 configures the copy item, mode 0 the share item
        if (mode != 0 && mode != 1) {
            // Any other mode throws a NullPointerException each time the item is configured.
            throw null;
        } else if (mode == 1) {
            MaterialPopupMenuBuilder.ItemHolder builder = (MaterialPopupMenuBuilder.ItemHolder) itemBuilder;
            Intrinsics.checkNotNullParameter(builder, "$this$item");
            // The copy text is built now, when the menu is configured, not when the item is
            // clicked.
            String shareText = ReadTranslationAdapter.TranslationHolder.buildShareText((ReadTranslationAdapter.TranslationHolder) this.sharedState, (AyahTranslation) this.verse, (BaseActivity) this.entry);
            builder.setLabel(ResourceUtils.getString(R.string.copy_text, (BaseActivity) this.entry));
            builder.setCallback(new CopyAyahTextAction((BaseActivity) this.entry, shareText, builder));
            return Unit.INSTANCE;
        } else {
            MaterialPopupMenuBuilder.ItemHolder builder = (MaterialPopupMenuBuilder.ItemHolder) itemBuilder;
            Intrinsics.checkNotNullParameter(builder, "$this$item");
            // In share mode the activity is held in sharedState, not in entry.
            builder.setLabel(ResourceUtils.getString(R.string.share, (BaseActivity) this.sharedState));
            builder.setCallback(new ShareTranslationAction((ReadTranslationAdapter.TranslationHolder) this.verse, (AyahTranslation) this.entry, (BaseActivity) this.sharedState, builder));
            return Unit.INSTANCE;
        }
    }

    /**
     * The meaning of sharedState, verse and entry depends on the mode, so callers must pass them in
     * the order the chosen branch casts.
     */
    public ShareCopyItemConfigurer(int mode, Object sharedState, Object verse, Object entry) {
        // The arity of 1 matches the single-argument Function1 interface.
        super(1);
        this.mode = mode;
        this.sharedState = sharedState;
        this.verse = verse;
        this.entry = entry;
    }
}
