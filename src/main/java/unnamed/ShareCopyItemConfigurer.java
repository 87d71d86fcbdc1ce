package unnamed;

import app.data.AyahTranslation;
import app.ui.base.BaseActivity;
import app.library.read.CopyAyahTextAction;
import app.library.read.ReadTranslationAdapter;
import app.library.read.ShareTranslationAction;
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
        int currentMode = this.mode;
        // mode 1 configures the copy item, mode 0 the share item
        if (currentMode != 0 && currentMode != 1) {
            throw null;
        } else if (currentMode == 1) {
            // In this mode sharedState is the TranslationHolder, verse the AyahTranslation and
            // entry the BaseActivity. Mode 0 expects a different order.
            MaterialPopupMenuBuilder.ItemHolder builder = (MaterialPopupMenuBuilder.ItemHolder) itemBuilder;
            Intrinsics.checkNotNullParameter(builder, "$this$item");
            String shareText = ReadTranslationAdapter.TranslationHolder.buildShareText((ReadTranslationAdapter.TranslationHolder) this.sharedState, (AyahTranslation) this.verse, (BaseActivity) this.entry);
            builder.setLabel(ResourceUtils.getString(R.string.copy_text, (BaseActivity) this.entry));
            builder.setCallback(new CopyAyahTextAction((BaseActivity) this.entry, shareText, builder));
            return Unit.INSTANCE;
        } else {
            // Here the roles shift: sharedState is the BaseActivity, verse the TranslationHolder
            // and entry the AyahTranslation.
            MaterialPopupMenuBuilder.ItemHolder builder2 = (MaterialPopupMenuBuilder.ItemHolder) itemBuilder;
            Intrinsics.checkNotNullParameter(builder2, "$this$item");
            builder2.setLabel(ResourceUtils.getString(R.string.share, (BaseActivity) this.sharedState));
            builder2.setCallback(new ShareTranslationAction((ReadTranslationAdapter.TranslationHolder) this.verse, (AyahTranslation) this.entry, (BaseActivity) this.sharedState, builder2));
            return Unit.INSTANCE;
        }
    }

    /**
     * The meaning of obj, obj2 and obj3 depends on the mode, so callers must pass them in the
     * order the chosen branch casts.
     */
    public ShareCopyItemConfigurer(int i2, Object obj, Object obj2, Object obj3) {
        // Arity 1 matches the single item-builder argument of invoke.
        super(1);
        this.mode = i2;
        this.sharedState = obj;
        this.verse = obj2;
        this.entry = obj3;
    }
}
