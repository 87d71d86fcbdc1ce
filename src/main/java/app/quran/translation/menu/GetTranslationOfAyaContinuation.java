/*
 * Holds the suspended state of the view model's getTranslationOfAya coroutine: the request, the
 * aya number, the resume result and a label for the resume point.
 */
package app.quran.translation.menu;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.synevio.holyquran.ui.quran.read.translation.TranslationViewModel", f = "TranslationViewModel.kt", l = {42}, m = "getTranslationOfAya")
public final class GetTranslationOfAyaContinuation extends ContinuationImpl {
    public Object request;
    public int ayaNumber;
    public Object result;
    public int label;
    public final TranslationViewModel viewModel;

    public GetTranslationOfAyaContinuation(TranslationViewModel viewModel, Continuation<? super GetTranslationOfAyaContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label is set before this object re-enters getTranslationOfAya, marking
        // the call as a resumption that reads its state from these fields.
        this.label |= Integer.MIN_VALUE;
        return TranslationViewModel.getTranslationOfAya(this.viewModel, 0, this);
    }
}
