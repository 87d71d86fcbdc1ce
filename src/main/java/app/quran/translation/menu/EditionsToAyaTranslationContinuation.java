/*
 * Holds the suspended state of the fetchTranslations coroutine on the translation sheet: the
 * resume result, a label for the resume point, and saved locals such as the translations, an index
 * and the edition lists.
 */
package app.quran.translation.menu;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.synevio.holyquran.ui.quran.read.translation.TranslationBottomSheet", f = "TranslationBottomSheet.kt", l = {158}, m = "editionsToAyaTranslation")
public final class EditionsToAyaTranslationContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Object translations;
    public int index;
    public Object selected;
    public Object list;
    public Object editions;
    public final TranslationBottomSheet sheet;

    public EditionsToAyaTranslationContinuation(TranslationBottomSheet sheet, Continuation<? super EditionsToAyaTranslationContinuation> completion) {
        super((Continuation) completion);
        this.sheet = sheet;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label is set to mark this object as resuming before it is passed back
        // into fetchTranslations along with the fields saved here.
        this.label |= Integer.MIN_VALUE;
        return TranslationBottomSheet.fetchTranslations(this.sheet, null, 0, this);
    }
}
