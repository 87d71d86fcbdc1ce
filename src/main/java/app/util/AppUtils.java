/*
 * The mask variants choose, bit by bit, between the argument passed and a default: no parent or
 * cause, EmptyCoroutineContext, CoroutineStart.DEFAULT, or the view's current padding. setTextSize
 * turns a font-size string id into sp. provideDatabase builds the Room database "mushaf_database"
 * from the application context.
 */
package app.util;

import android.os.Bundle;
import android.text.Spannable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.os.BundleKt;
import androidx.core.text.SpannableStringKt;
import androidx.room.Room;

import app.core.AppContext;
import app.di.AppModule;

import com.synevio.holyquran.R;
import com.synevio.holyquran.framework.database.MushafDatabase;

import java.util.concurrent.CancellationException;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.math.MathKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/**
 * App-wide helpers. Most stand for a Kotlin or androidx call; the calls with a trailing mask take
 * the arguments whose bit is set in the mask at their default value.
 */
public final class AppUtils {

    public static CompletableJob createJob() {
        return JobKt.Job(null);
    }

    public static CompletableJob createJob(Job parent, int mask) {
        // With mask 1 the parent is ignored and the job is top-level; with mask 0 it becomes a
        // child of parent, so cancelling parent cancels it too.
        return JobKt.Job((mask & 1) != 0 ? null : parent);
    }

    public static CompletableJob createJob$default(Job parent, int mask) {
        return createJob(parent, mask);
    }

    public static CoroutineScope createScope(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    public static void cancelJob(Job job) {
        job.cancel((CancellationException) null);
    }

    public static void cancelJob(Job job, CancellationException cause, int mask, Object marker) {
        // With bit 1 set the job is cancelled with no cause, and coroutines then supply a default
        // CancellationException.
        job.cancel((mask & 1) != 0 ? null : cause);
    }

    public static void cancelJob$default(Job job, CancellationException cause, int mask, Object marker) {
        cancelJob(job, cause, mask, marker);
    }

    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start,
                             Function2 block, int mask, Object marker) {
        // Mask 3 uses both defaults, so the coroutine runs in the scope's own context and is
        // scheduled at once. Mask 2 keeps the given context but still starts DEFAULT.
        return BuildersKt.launch(scope,
                (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context,
                (mask & 2) != 0 ? CoroutineStart.DEFAULT : start,
                block);
    }

    public static Object runBlocking$default(CoroutineContext context, Function2 block, int mask, Object marker) {
        try {
            // This blocks the calling thread until block finishes. On interrupt the thread's flag
            // is set again before the CancellationException is thrown, so code further up still
            // sees the interrupt.
            return BuildersKt.runBlocking((mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context, block);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new CancellationException(e.getMessage());
        }
    }

    public static <T> Lazy<T> lazy(Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }

    public static Bundle bundleOf(Pair<String, ?>... pairs) {
        return BundleKt.bundleOf(pairs);
    }

    public static Spannable toSpannable(CharSequence text) {
        return SpannableStringKt.toSpannable(text);
    }

    public static int roundToInt(double value) {
        return MathKt.roundToInt(value);
    }

    public static int roundToInt(float value) {
        return MathKt.roundToInt(value);
    }

    /** A percentage shown as a whole number. */
    public static int formatValue(float value) {
        // roundToInt rounds halves up, so 12.5f gives 13, and it throws IllegalArgumentException
        // for NaN.
        return MathKt.roundToInt(value);
    }

    public static <T extends Comparable<?>> int compareValues(T first, T second) {
        return ComparisonsKt.compareValues(first, second);
    }

    public static int compareStrings(String first, String second) {
        return ComparisonsKt.compareValues(first, second);
    }

    public static int collectionSizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    public static void setViewPadding(View view, int left, int top, int right, int bottom, int mask) {
        // Bits 1, 2, 4 and 8 keep the current left, top, right and bottom padding. For example,
        // mask 10 (2 + 8) changes only left and right.
        view.setPadding(
                (mask & 1) != 0 ? view.getPaddingLeft() : left,
                (mask & 2) != 0 ? view.getPaddingTop() : top,
                (mask & 4) != 0 ? view.getPaddingRight() : right,
                (mask & 8) != 0 ? view.getPaddingBottom() : bottom);
    }

    /**
     * Sizes the text by the stored font-size choice ("SelectedTextSize", the id of one of the
     * *_font_size strings; anything else counts as medium).
     */
    public static void setTextSize(TextView textView, int fontSizeId) {
        float size;
        // This compares R.string ids, not the strings' contents. For example, large_font_size
        // gives 24sp, and medium_font_size falls through to 20sp.
        if (fontSizeId == R.string.small_font_size) {
            size = 16f;
        } else if (fontSizeId == R.string.large_font_size) {
            size = 24f;
        } else if (fontSizeId == R.string.x_large_font_size) {
            size = 28f;
        } else {
            size = 20f;
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public static MushafDatabase provideDatabase(AppModule module) {
        // Each call builds a new Room instance for the same database file.
        return Room.databaseBuilder(AppContext.instance.getApplication(), MushafDatabase.class, "mushaf_database")
                .build();
    }
}
