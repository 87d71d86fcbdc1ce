package unnamed;

import app.quran.core.model.AyahTranslation;
import app.ui.base.BaseActivity;
import app.quran.core.ui.translation.read.CopyTranslationAction;
import app.library.read.ReadTranslationAdapter;
import app.library.read.ShareTranslationAction;
import app.util.android.res.strings.ResourceUtils;

import b.e.a.a.b_2;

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
            b_2.c builder = (b_2.c) itemBuilder;
            Intrinsics.e(builder, "$this$item");
            String shareText = ReadTranslationAdapter.TranslationHolder.buildShareText((ReadTranslationAdapter.TranslationHolder) this.sharedState, (AyahTranslation) this.verse, (BaseActivity) this.entry);
            builder.d = ResourceUtils.getString(R.string.copy_text, (BaseActivity) this.entry);
            builder.c(new CopyTranslationAction((BaseActivity) this.entry, shareText, builder));
            return Unit.INSTANCE;
        } else {
            // Here the roles shift: sharedState is the BaseActivity, verse the TranslationHolder
            // and entry the AyahTranslation.
            b_2.c builder2 = (b_2.c) itemBuilder;
            Intrinsics.e(builder2, "$this$item");
            builder2.d = ResourceUtils.getString(R.string.share, (BaseActivity) this.sharedState);
            builder2.c(new ShareTranslationAction((ReadTranslationAdapter.TranslationHolder) this.verse, (AyahTranslation) this.entry, (BaseActivity) this.sharedState, builder2));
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
