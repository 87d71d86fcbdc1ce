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
 * Loads ayas and attaches their surah, edition and translation, all in one transaction so every
 * read sees the same data.
 */
public class AyaWithSurahQueryTask implements Callable<List<AyaDetails>> {
    public final QuranDao database;
    public final j_2 statement;

    @Override
    public List<AyaDetails> call() throws Exception {

        AyaDetails ayaDetails;

        this.database.database.c();
        try {
            // The cursor is read twice, so it has to support moving back to the start.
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
                // First pass only collects the distinct surah numbers and edition ids as keys;
                // duplicates collapse.
                while (cursor.moveToNext()) {
                    surahs.k(cursor.getLong(surahNumberIndex), null);
                    editions.put(cursor.getString(editionIdIndex), null);
                    translations.put(cursor.getString(editionIdIndex), null);
                }
                // Rewinds to before the first row so the second pass starts at row 0.
                cursor.moveToPosition(-1);
                // These batch loads fill in the collected keys; keys with no match stay null.
                this.database.loadSurahs(surahs);
                this.database.loadEditions(editions);
                this.database.loadBookmarks(translations);

                ArrayList<AyaDetails> arrayList = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // The Aya is null only when every column is NULL, as a left join leaves an
                    // unmatched row; a partial row still builds an Aya from zero or null values.
                    Aya aya = (cursor.isNull(numberInMushafIndex) && cursor.isNull(surahNumberIndex) && cursor.isNull(textIndex) && cursor.isNull(numberInSurahIndex) && cursor.isNull(juzIndex) && cursor.isNull(pageIndex) && cursor.isNull(hizbQuarterIndex) && cursor.isNull(editionIdIndex)) ? null : new Aya(cursor.getInt(numberInMushafIndex), cursor.getInt(surahNumberIndex), cursor.getString(textIndex), cursor.getInt(numberInSurahIndex), cursor.getInt(juzIndex), cursor.getInt(pageIndex), cursor.getInt(hizbQuarterIndex), cursor.getString(editionIdIndex));
                    // Lookups use the same keys the first pass collected, so they cannot miss a
                    // row seen there.
                    Surah surah = surahs.g(cursor.getLong(surahNumberIndex));
                    Edition edition = editions.get(cursor.getString(editionIdIndex));
                    Translation translation = translations.get(cursor.getString(editionIdIndex));
                    ayaDetails = new AyaDetails(aya, surah, edition, translation);
                    arrayList.add(ayaDetails);
                }
                // Marked successful only after both passes finish, so an error rolls the reads
                // back.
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

    public AyaWithSurahQueryTask(QuranDao quranDao, j_2 statement) {
        this.database = quranDao;
        this.statement = statement;
    }
}
