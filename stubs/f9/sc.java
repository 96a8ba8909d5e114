// Stand-in under an invented name for Room's CursorUtil.getColumnIndexOrThrow; hands on to it.
package f9;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

public final class sc {
    public static int a(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
