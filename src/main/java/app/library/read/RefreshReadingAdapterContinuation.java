/*
 * Holds the suspended state of ReadLibraryActivity's refreshReadingAdapter so that the coroutine
 * can resume after a suspension; label records which step to continue from.
 */
package app.library.read;

import com.synevio.holyquran.ui.library.read.ReadLibraryActivity;

/**
 * Continuation of [ReadLibraryActivity]'s refreshReadingAdapter.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.synevio.holyquran.ui.library.read.ReadLibraryActivity",
        f = "ReadLibraryActivity.kt",
        l = {170, 177},
        m = "refreshReadingAdapter")
public final class RefreshReadingAdapterContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object data;
    public Object list;
    public int index;
    public Object result;
    public int label;
    public final ReadLibraryActivity activity;

    public RefreshReadingAdapterContinuation(ReadLibraryActivity readLibraryActivity, kotlin.coroutines.Continuation<? super RefreshReadingAdapterContinuation> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
        this.activity = readLibraryActivity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The value produced by the awaited call, read by refreshReadingAdapter when it resumes.
        this.result = result;
        // Setting the sign bit tells refreshReadingAdapter that it is being resumed with this
        // continuation rather than called anew; it then clears the bit and continues from label.
        this.label |= Integer.MIN_VALUE;
        return ReadLibraryActivity.refreshReadingAdapter(this.activity, 0, this);
    }
}
