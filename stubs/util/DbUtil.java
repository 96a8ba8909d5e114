// Stand-in under an invented name for Room's DBUtil.query (no copy, no cancellation); hands on to it.
package util;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

public final class DbUtil {
    public static Cursor e(RoomDatabase db, SupportSQLiteQuery query) {
        return DBUtil.query(db, query, false, null);
    }
}
