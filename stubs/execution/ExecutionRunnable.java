// Plain declaration for WorkManager's rescheduling runnable (a merged runnable, case 2: cancel and reschedule after a run) that ExecutionDispatcher hands its executor; on no job's path, no behaviour.
package execution;

import androidx.work.Configuration;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkGenerationalId;

import java.util.List;

public class ExecutionRunnable implements Runnable {
    public ExecutionRunnable(List schedulers, WorkGenerationalId id, Configuration configuration, WorkDatabase workDatabase, int kind) {
    }

    @Override
    public void run() {
    }
}
