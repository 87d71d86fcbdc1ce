package app.database.dao;

import android.database.Cursor;

import com.synevio.holyquran.model.Edition;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Maps every row of the statement's result to an Edition, in cursor order, without opening a
 * transaction.
 */
public class EditionListQuery implements Callable {
    public final g.w.j_2 statement;
    public final QuranDatabase_Impl dao;

    public EditionListQuery(QuranDatabase_Impl quranDatabase_Impl, g.w.j_2 statement) {
        this.dao = quranDatabase_Impl;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public Object call() throws Exception {
        Cursor cursor = g.w.q.b_2.b(this.dao.__db, this.statement, false, null);
        try {
            int identifierIndex = g.u.m_2.g(cursor, "identifier");
            int languageIndex = g.u.m_2.g(cursor, "language");
            int nameIndex = g.u.m_2.g(cursor, "name");
            int englishNameIndex = g.u.m_2.g(cursor, "englishName");
            int formatIndex = g.u.m_2.g(cursor, "format");
            int typeIndex = g.u.m_2.g(cursor, "type");
            // Presized to the row count; an empty result gives an empty list rather than null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Edition edition = new Edition(cursor.getString(identifierIndex), cursor.getString(languageIndex), cursor.getString(nameIndex), cursor.getString(englishNameIndex), cursor.getString(formatIndex), cursor.getString(typeIndex));
                arrayList.add(edition);
            }
            return arrayList;
        } finally {
            cursor.close();
            this.statement.x();
        }
    }
}
