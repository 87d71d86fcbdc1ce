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
 * Fetches ayas with the related surah, edition and translation in one transaction for a consistent
 * view.
 */
public class AyaWithSurahDetailTask implements Callable<List<AyaDetails>> {
    public final QuranDao database;
    public final j_2 statement;

    @Override
    public List<AyaDetails> call() throws Exception {

        AyaDetails ayaDetails;

        this.database.database.c();
        try {
            // Two passes over the cursor require that it can move back to the start.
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
                // First pass gathers only keys for the batch loads; repeated surahs or editions
                // give one entry each.
                while (cursor.moveToNext()) {
                    surahs.k(cursor.getLong(surahNumberIndex), null);
                    editions.put(cursor.getString(editionIdIndex), null);
                    translations.put(cursor.getString(editionIdIndex), null);
                }
                // Rewinds so the second pass starts at row 0 again.
                cursor.moveToPosition(-1);
                // Fills the maps by key in batches; unmatched keys keep a null value.
                this.database.loadSurahs(surahs);
                this.database.loadEditions(editions);
                this.database.loadBookmarks(translations);

                ArrayList<AyaDetails> arrayList = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // Null Aya only when all columns are NULL, the left join miss case; partly
                    // null rows still build an Aya.
                    Aya aya = (cursor.isNull(numberInMushafIndex) && cursor.isNull(surahNumberIndex) && cursor.isNull(textIndex) && cursor.isNull(numberInSurahIndex) && cursor.isNull(juzIndex) && cursor.isNull(pageIndex) && cursor.isNull(hizbQuarterIndex) && cursor.isNull(editionIdIndex)) ? null : new Aya(cursor.getInt(numberInMushafIndex), cursor.getInt(surahNumberIndex), cursor.getString(textIndex), cursor.getInt(numberInSurahIndex), cursor.getInt(juzIndex), cursor.getInt(pageIndex), cursor.getInt(hizbQuarterIndex), cursor.getString(editionIdIndex));
                    // The keys come from the first pass, so each lookup hits an existing entry.
                    Surah surah = surahs.g(cursor.getLong(surahNumberIndex));
                    Edition edition = editions.get(cursor.getString(editionIdIndex));
                    Translation translation = translations.get(cursor.getString(editionIdIndex));
                    ayaDetails = new AyaDetails(aya, surah, edition, translation);
                    arrayList.add(ayaDetails);
                }
                // Only marked successful once both passes complete; otherwise ending the
                // transaction rolls back.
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

    public AyaWithSurahDetailTask(QuranDao quranDao, j_2 statement) {
        this.database = quranDao;
        this.statement = statement;
    }
}
