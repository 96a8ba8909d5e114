// Plain declaration for WorkManager's generated WorkSpecDao_Impl as StatusTask reads it (its database, the stop reason before the id); on no job's path, no behaviour.
package workspec;

import androidx.room.RoomDatabase;
import androidx.work.impl.model.WorkSpecDao;

public abstract class WorkSpecDaoImpl implements WorkSpecDao {
    public RoomDatabase database;

    public abstract void setStopReason(int stopReason, String workSpecId);
}
