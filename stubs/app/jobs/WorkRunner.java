// Plain declarations for WorkManager's worker wrapper (the run of one work spec) and its log tag, which StatusTask and SuspendContinuation read; on no job's path, no behaviour.
package app.jobs;

import androidx.work.Clock;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;

import kotlin.coroutines.Continuation;

public abstract class WorkRunner {
    public WorkSpec workSpec;
    public Clock clock;
    public WorkSpecDao workSpecDao;
    public String workSpecId;

    public static Object access$inTransaction(WorkRunner workRunner, Continuation continuation) {
        return null;
    }
}

final class LogTags {
    static String TAG;
}
