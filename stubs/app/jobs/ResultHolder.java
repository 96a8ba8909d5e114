// Plain declaration for the outcome of one worker run (WorkManager's worker-wrapper result: finished, interrupted; the served 2.9.1 holds none) that IntHolder, RequestHolder and DefaultConfigHolder extend; on no job's path, no behaviour.
package app.jobs;

public abstract class ResultHolder {
}
