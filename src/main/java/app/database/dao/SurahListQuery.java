package app.database.dao;

import android.database.Cursor;

import com.synevio.holyquran.model.Surah;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Maps every row of the statement's result to a Surah, in cursor order; no transaction is opened
 * because only one table is read.
 */
public class SurahListQuery implements Callable {
    public final g.w.j_2 statement;
    public final QuranDatabase_Impl dao;

    public SurahListQuery(QuranDatabase_Impl quranDatabase_Impl, g.w.j_2 statement) {
        this.dao = quranDatabase_Impl;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public Object call() throws Exception {
        Cursor cursor = g.w.q.b_2.b(this.dao.__db, this.statement, false, null);
        try {
            int numberIndex = g.u.m_2.g(cursor, "number");
            int nameIndex = g.u.m_2.g(cursor, "name");
            int englishNameIndex = g.u.m_2.g(cursor, "englishName");
            int englishNameTranslationIndex = g.u.m_2.g(cursor, "englishNameTranslation");
            int revelationTypeIndex = g.u.m_2.g(cursor, "revelationType");
            int numberOfAyahsIndex = g.u.m_2.g(cursor, "numberOfAyahs");
            // Presized to the row count; an empty result gives an empty list rather than null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Surah surah = new Surah(cursor.getInt(numberIndex), cursor.getString(nameIndex), cursor.getString(englishNameIndex), cursor.getString(englishNameTranslationIndex), cursor.getString(revelationTypeIndex), cursor.getInt(numberOfAyahsIndex));
                arrayList.add(surah);
            }
            return arrayList;
        } finally {
            cursor.close();
            this.statement.x();
        }
    }
}
