/*
 * Reacts to each executed work item by giving the task executor a new ExecutionRunnable. The
 * runnable is built with index 2, the scheduler list, the generational id, the configuration and
 * the database.
 */
package app.jobs;

import androidx.room.a1_2;
import androidx.work.impl.WorkDatabase;

import execution.ExecutionRunnable;

import androidx.work.Configuration;

import androidx.work.impl.model.WorkGenerationalId;

import java.util.List;
import java.util.concurrent.Executor;

public final class ExecutionDispatcher implements ExecutionListener {
    public final Executor executor;
    public final List schedulers;
    public final Configuration configuration;
    public final WorkDatabase workDatabase;

    public ExecutionDispatcher(a1_2 taskExecutor, List schedulers, Configuration configuration, WorkDatabase workDatabase) {
        this.executor = taskExecutor;
        this.schedulers = schedulers;
        this.configuration = configuration;
        this.workDatabase = workDatabase;
    }

    @Override // app.jobs.ExecutionListener
    public final void notifyExecuted(WorkGenerationalId workGenerationalId, boolean status) {
        // The status flag is not passed on: every notification, success or not, leads to the same
        // kind of runnable, one per call.
        this.executor.execute(new ExecutionRunnable(this.schedulers, workGenerationalId, this.configuration, this.workDatabase, 2));
    }
}
