package app.database.dao;

import android.database.Cursor;

import app.model.AyaDetails;
import app.model.Translation;
import com.synevio.holyquran.model.Aya;
import com.synevio.holyquran.model.Edition;
import com.synevio.holyquran.model.Surah;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Builds one AyaDetails per result row, attaching the related surah, edition and translation that
 * were loaded in bulk before the rows are read.
 */
public class AyaDetailsQuery implements Callable {
    public final g.w.j_2 statement;
    public final QuranDatabase_Impl dao;

    public AyaDetailsQuery(QuranDatabase_Impl quranDatabase_Impl, g.w.j_2 statement) {
        this.dao = quranDatabase_Impl;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public Object call() throws Exception {
        // The reads happen inside one transaction so the main rows and the related-row fetches see
        // the same data.
        this.dao.__db.c();
        try {
            Cursor cursor = g.w.q.b_2.b(this.dao.__db, this.statement, true, null);
            try {
                int numberInMushafIndex = g.u.m_2.g(cursor, "number_in_mushaf");
                int surahNumberIndex = g.u.m_2.g(cursor, "surah_number");
                int textIndex = g.u.m_2.g(cursor, "text");
                int numberInSurahIndex = g.u.m_2.g(cursor, "numberInSurah");
                int juzIndex = g.u.m_2.g(cursor, "juz");
                int pageIndex = g.u.m_2.g(cursor, "page");
                int hizbQuarterIndex = g.u.m_2.g(cursor, "hizbQuarter");
                int editionIdIndex = g.u.m_2.g(cursor, "edition_id");
                g.f.e<Surah> surahs = new g.f.e<>(10);
                g.f.a<String, Edition> editions = new g.f.a<>();
                g.f.a<String, Translation> translations = new g.f.a<>();
                // First pass: collect the keys of the related rows so they can be fetched at once
                while (cursor.moveToNext()) {
                    surahs.k(cursor.getLong(surahNumberIndex), null);
                    editions.put(cursor.getString(editionIdIndex), null);
                    translations.put(cursor.getString(editionIdIndex), null);
                }
                // Rewinds to before the first row so the second loop starts again from the first
                // row.
                cursor.moveToPosition(-1);
                this.dao.__fetchRelationshipsurahAscomTrgHolyquranModelSurah(surahs);
                this.dao.__fetchRelationshipeditionAscomTrgHolyquranModelEdition(editions);
                this.dao.__fetchRelationshipbookmarkAsappDatabaseBookmarkTranslation(translations);
                // Sized from the row count, so an empty result gives an empty list, never null.
                ArrayList arrayList = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    Aya aya = null;
                    Surah surah = surahs.g(cursor.getLong(surahNumberIndex));
                    Edition edition = editions.get(cursor.getString(editionIdIndex));
                    Translation translation = translations.get(cursor.getString(editionIdIndex));
                    // An Aya is built when at least one of its columns is non-null; only a row
                    // with every column null leaves aya as null.
                    if (!cursor.isNull(numberInMushafIndex) || !cursor.isNull(surahNumberIndex) || !cursor.isNull(textIndex) || !cursor.isNull(numberInSurahIndex) || !cursor.isNull(juzIndex) || !cursor.isNull(pageIndex) || !cursor.isNull(hizbQuarterIndex) || !cursor.isNull(editionIdIndex)) {
                        aya = new Aya(cursor.getInt(numberInMushafIndex), cursor.getInt(surahNumberIndex), cursor.getString(textIndex), cursor.getInt(numberInSurahIndex), cursor.getInt(juzIndex), cursor.getInt(pageIndex), cursor.getInt(hizbQuarterIndex), cursor.getString(editionIdIndex));
                    }
                    arrayList.add(new AyaDetails(aya, surah, edition, translation));
                }
                // Marks the transaction successful; if anything above throws, the finally blocks
                // end it without this and nothing is kept.
                this.dao.__db.l();
                return arrayList;
            } finally {
                cursor.close();
                this.statement.x();
            }
        } finally {
            this.dao.__db.g();
        }
    }
}
