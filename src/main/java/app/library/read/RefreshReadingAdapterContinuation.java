package app.library.read;

import com.synevio.holyquran.ui.library.read.ReadLibraryActivity;

/**
 * Continuation of [ReadLibraryActivity]'s refreshReadingAdapter.
 */
@k.p.j.a.e(c = "com.synevio.holyquran.ui.library.read.ReadLibraryActivity",
        f = "ReadLibraryActivity.kt",
        l = {170, 177},
        m = "refreshReadingAdapter")
public final class RefreshReadingAdapterContinuation extends k.p.j.a.c {
    public Object data;
    public Object list;
    public int index;
    public Object result;
    public int label;
    public final ReadLibraryActivity activity;

    public RefreshReadingAdapterContinuation(ReadLibraryActivity readLibraryActivity, k.p.d<? super RefreshReadingAdapterContinuation> continuation) {
        super((k.p.d) continuation);
        this.activity = readLibraryActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the continuation as resumed, so refreshReadingAdapter continues from
        // label instead of starting over.
        this.label |= Integer.MIN_VALUE;
        // data, list and index keep the method's locals alive across its suspension points.
        return ReadLibraryActivity.refreshReadingAdapter(this.activity, 0, this);
    }
}
