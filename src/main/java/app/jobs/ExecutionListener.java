package app.jobs;

import workspec.WorkGenerationalId;

public interface ExecutionListener {
    /**
     * Receives the generational id of executed work along with a boolean status.
     */
    void notifyExecuted(WorkGenerationalId workGenerationalId, boolean status);
}
