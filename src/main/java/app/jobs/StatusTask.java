/*
 * Two checks used by WorkRunner, chosen by index. Index 0 reports whether the work should be
 * skipped for now. Any other index moves a work spec from ENQUEUED to RUNNING and reports whether
 * it did.
 */
package app.jobs;

import database.DbUtil;

import queries.WorkSpecQuery;

import androidx.work.Logger;
import androidx.work.WorkInfo.State;

import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;
import workspec.WorkSpecDaoImpl;

import java.util.concurrent.Callable;

public final class StatusTask implements Callable {
    public final int index;
    public final WorkRunner workRunner;

    public StatusTask(WorkRunner workRunner, int index) {
        this.index = index;
        this.workRunner = workRunner;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int index = this.index;
        WorkRunner workRunner = this.workRunner;
        switch (index) {
            case 0: {
                WorkSpec workSpec = workRunner.workSpec;
                Boolean result;
                if (workSpec.state != State.ENQUEUED) {
                    String tag = LogTags.TAG;
                    Logger.get();
                    result = Boolean.TRUE;
                } else {
                    // Periodic work, or enqueued work with at least one past attempt, is skipped
                    // while the current time is before calculateNextRunTime(). Enqueued one-time
                    // work with runAttemptCount 0 returns FALSE without checking the time.
                    if (workSpec.isPeriodic() || (workSpec.state == State.ENQUEUED && workSpec.runAttemptCount > 0)) {
                        workRunner.clock.getClass();
                        if (System.currentTimeMillis() < workSpec.calculateNextRunTime()) {
                            Logger.get();
                            String tag = LogTags.TAG;
                            return Boolean.TRUE;
                        }
                    }
                    result = Boolean.FALSE;
                }
                return result;
            }
            default: {
                WorkSpecDao workSpecDao = workRunner.workSpecDao;
                String workSpecId = workRunner.workSpecId;
                WorkSpecDaoImpl workSpecDaoImpl = (WorkSpecDaoImpl) workSpecDao;
                State state = workSpecDaoImpl.getState(workSpecId);
                boolean started = false;
                // Only an ENQUEUED spec is moved: it is set to RUNNING, a WorkSpecQuery with index
                // 18 runs, and the stop reason becomes -256 before true is returned. Any other
                // state returns false and changes nothing.
                if (state == State.ENQUEUED) {
                    workSpecDaoImpl.setState(State.RUNNING, workSpecId);
                    ((Number) DbUtil.perform(workSpecDaoImpl.database, false, true, new WorkSpecQuery(workSpecId, 18))).intValue();
                    workSpecDaoImpl.setStopReason(-256, workSpecId);
                    started = true;
                }
                return started;
            }
        }
    }
}
