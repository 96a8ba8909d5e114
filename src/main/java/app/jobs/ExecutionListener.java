/*
 * Notified with a status flag once a work item has executed.
 */
package app.jobs;

import androidx.work.impl.model.WorkGenerationalId;

public interface ExecutionListener {
    void notifyExecuted(WorkGenerationalId workGenerationalId, boolean status);
}
