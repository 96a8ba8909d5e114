// Stand-in under an invented name for Room's CursorUtil.getColumnIndexOrThrow; hands on to it.
package util;

import android.database.Cursor;

public final class CursorUtil {
    public static int a(Cursor cursor, String name) {
        return androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
