/*
 * Scheduler contract; Schedulers splits work between implementations by what canSchedule returns.
 */
package app.jobs;

import androidx.work.impl.model.WorkSpec;

public interface WorkObserver {
    boolean canSchedule();

    void cancelWork(String workSpecId);

    void schedule(WorkSpec... workSpecs);
}
