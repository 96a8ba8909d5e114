// Plain declaration for Room's DBUtil.performBlocking (a block run on the database, read-only or in a transaction; not in the served Room 2.6.1) that StatusTask names; on no job's path, no behaviour.
package database;

import androidx.room.RoomDatabase;

public abstract class DbUtil {
    public static Object perform(RoomDatabase database, boolean readOnly, boolean inTransaction, Object block) {
        return null;
    }
}
