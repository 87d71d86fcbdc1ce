/*
 * Saves a list of language codes in the repository's preference store under the key
 * "Supported-Language", where PreferenceStore.putStringList joins them into one string. create and
 * invoke each build a new instance holding the same repository and list. invokeSuspend then does
 * the write on the calling thread and ends at once with Unit, so the block never suspends.
 */
package app.data.local;

import java.util.List;

import app.preferences.PreferenceStore;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.synevio.holyquran.framework.data.local.LocalRepository$addSupportedLanguages$2", f = "LocalRepository.kt", l = {}, m = "invokeSuspend")
public final class AddSupportedLanguagesJob extends SuspendLambda implements Function2<Object, Object, Object> {
    // The repository whose tinyDB preference store receives the list; it is read only when the
    // block runs, not when it is built.
    public final LocalRepository store;
    public final List<String> languages;

    // Runs the block at once on a fresh instance
    @Override
    public Object invoke(Object scope, Object completion) {
        AddSupportedLanguagesJob job = new AddSupportedLanguagesJob(store, languages, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure passed in as the resume value before anything is written.
        ResultKt.throwOnFailure(result);
        PreferenceStore preferenceStore = store.tinyDB;
        // An unset tinyDB raises Kotlin's uninitialized-property exception rather than a
        // NullPointerException.
        if (preferenceStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tinyDB");
            throw null;
        }
        preferenceStore.putStringList("Supported-Language", languages);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new AddSupportedLanguagesJob(store, languages, completion);
    }

    public AddSupportedLanguagesJob(LocalRepository repository, List<String> languages, Continuation completion) {
        // Arity 2 matches the Function2 (scope, completion) this block implements.
        super(2, completion);
        this.store = repository;
        this.languages = languages;
    }
}
