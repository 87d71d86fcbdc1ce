package app.data.local;

import java.util.List;

import app.quran.mushaf.framework.CoroutineSupport;
import app.preferences.PreferenceStore;
import k.l_2;
import k.p.d;
import k.p.j.a.e;
import k.p.j.a.i_2;
import k.r.b.p;
import k.r.c.j_2;

@e(c = "com.synevio.holyquran.framework.data.local.LocalRepository$addSupportedLanguages$2", f = "LocalRepository.kt", l = {}, m = "invokeSuspend")
public final class AddSupportedLanguagesJob extends i_2 implements p {
    public final LocalRepository store;
    public final List<String> languages;

    // Runs the block at once on a fresh instance
    @Override
    public Object d(Object scope, Object completion) {
        AddSupportedLanguagesJob job = new AddSupportedLanguagesJob(store, languages, (d) completion);
        l_2 unit = l_2.a;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result carries a failure, so nothing is written after an error.
        CoroutineSupport.throwOnFailure(result);
        PreferenceStore preferenceStore = store.tinyDB;
        // The repository's store is injected late; reading it before injection throws rather than
        // writing nowhere.
        if (preferenceStore == null) {
            j_2.l("tinyDB");
            throw null;
        }
        // Replaces the whole stored "Supported-Language" list rather than merging with earlier
        // entries.
        preferenceStore.putStringList("Supported-Language", languages);
        return l_2.a;
    }

    @Override
    public final d<l_2> create(Object value, d<?> completion) {
        return (d<l_2>) (d) new AddSupportedLanguagesJob(store, languages, (d) completion);
    }

    public AddSupportedLanguagesJob(LocalRepository repository, List<String> languages, d completion) {
        super(2, completion);
        this.store = repository;
        this.languages = languages;
    }
}
