package app.database.dao;

import android.database.Cursor;

import com.synevio.holyquran.model.Aya;
import com.synevio.holyquran.model.Edition;
import com.synevio.holyquran.model.Surah;

import app.quran.mushaf.model.AyaDetails;
import app.quran.mushaf.model.Translation;
import g.f.a;
import g.f.e;
import g.u.m_2;
import g.w.j_2;
import g.w.q.b_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Loads ayas with their surah, edition and translation inside one transaction so all reads stay
 * consistent.
 */
public class AyaWithSurahListTask implements Callable<List<AyaDetails>> {
    public final QuranDao database;
    public final j_2 statement;

    @Override
    public List<AyaDetails> call() throws Exception {

        AyaDetails ayaDetails;

        this.database.database.c();
        try {
            // The cursor must support moving back, as it is read twice.
            Cursor cursor = b_2.b(this.database.database, this.statement, true, null);
            try {
                int numberInMushafIndex = m_2.g(cursor, "number_in_mushaf");
                int surahNumberIndex = m_2.g(cursor, "surah_number");
                int textIndex = m_2.g(cursor, "text");
                int numberInSurahIndex = m_2.g(cursor, "numberInSurah");
                int juzIndex = m_2.g(cursor, "juz");
                int pageIndex = m_2.g(cursor, "page");
                int hizbQuarterIndex = m_2.g(cursor, "hizbQuarter");
                int editionIdIndex = m_2.g(cursor, "edition_id");
                e<Surah> surahs = new e<>(10);
                a<String, Edition> editions = new a<>();
                a<String, Translation> translations = new a<>();
                // First pass gathers distinct surah numbers and edition ids; duplicate rows
                // collapse into one key.
                while (cursor.moveToNext()) {
                    surahs.k(cursor.getLong(surahNumberIndex), null);
                    editions.put(cursor.getString(editionIdIndex), null);
                    translations.put(cursor.getString(editionIdIndex), null);
                }
                // Goes back to before the first row so the second pass reads from the start.
                cursor.moveToPosition(-1);
                // The batch loads fill the collected keys; any key without a matching row stays
                // null.
                this.database.loadSurahs(surahs);
                this.database.loadEditions(editions);
                this.database.loadBookmarks(translations);

                ArrayList<AyaDetails> arrayList = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // Null Aya only when every column is NULL, as with a left join miss; partly
                    // null rows still build an Aya.
                    Aya aya = (cursor.isNull(numberInMushafIndex) && cursor.isNull(surahNumberIndex) && cursor.isNull(textIndex) && cursor.isNull(numberInSurahIndex) && cursor.isNull(juzIndex) && cursor.isNull(pageIndex) && cursor.isNull(hizbQuarterIndex) && cursor.isNull(editionIdIndex)) ? null : new Aya(cursor.getInt(numberInMushafIndex), cursor.getInt(surahNumberIndex), cursor.getString(textIndex), cursor.getInt(numberInSurahIndex), cursor.getInt(juzIndex), cursor.getInt(pageIndex), cursor.getInt(hizbQuarterIndex), cursor.getString(editionIdIndex));
                    // Uses keys collected in the first pass, so every row finds its own entry.
                    Surah surah = surahs.g(cursor.getLong(surahNumberIndex));
                    Edition edition = editions.get(cursor.getString(editionIdIndex));
                    Translation translation = translations.get(cursor.getString(editionIdIndex));
                    ayaDetails = new AyaDetails(aya, surah, edition, translation);
                    arrayList.add(ayaDetails);
                }
                // Committed only after both passes succeed; any exception rolls back instead.
                this.database.database.l();
                return arrayList;
            } finally {
                cursor.close();
                this.statement.x();
            }
        } finally {
            this.database.database.g();
        }
    }

    public AyaWithSurahListTask(QuranDao quranDao, j_2 statement) {
        this.database = quranDao;
        this.statement = statement;
    }
}
