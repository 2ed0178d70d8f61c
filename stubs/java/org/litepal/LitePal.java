// Replacement for LitePal (org.litepal, not served here): the app's LitePalSupport models in Android's SQLite.
// One table per model class, named after the class, with a column per field of a simple type; row ids are
// SQLite's rowid. Conditions are a WHERE clause with ? placeholders followed by their values.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import org.litepal.crud.LitePalDatabase;

import java.util.List;

public class LitePal {
    private LitePal() {
    }

    /** Opens (or reopens, for a new application) the database; called from Application.onCreate. */
    public static void initialize(Context context) {
        LitePalDatabase.initialize(context);
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        if (ids.length == 0) {
            return LitePalDatabase.find(modelClass, new String[0]);
        }
        StringBuilder where = new StringBuilder("rowid in (");
        String[] conditions = new String[ids.length + 1];
        for (int i = 0; i < ids.length; i++) {
            where.append(i == 0 ? "?" : ",?");
            conditions[i + 1] = String.valueOf(ids[i]);
        }
        conditions[0] = where.append(')').toString();
        return LitePalDatabase.find(modelClass, conditions);
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        String table = LitePalDatabase.table(modelClass);
        return LitePalDatabase.db().update(table, values, LitePalDatabase.whereClause(conditions), LitePalDatabase.whereArgs(conditions));
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        String table = LitePalDatabase.table(modelClass);
        return LitePalDatabase.db().delete(table, LitePalDatabase.whereClause(conditions), LitePalDatabase.whereArgs(conditions));
    }

    public static boolean isExist(Class<?> modelClass, String... conditions) {
        String table = LitePalDatabase.table(modelClass);
        String where = LitePalDatabase.whereClause(conditions);
        try (Cursor cursor = LitePalDatabase.db().rawQuery("SELECT count(*) FROM " + table
                + (where == null ? "" : " WHERE " + where), LitePalDatabase.whereArgs(conditions))) {
            return cursor.moveToFirst() && cursor.getLong(0) > 0;
        }
    }
}
