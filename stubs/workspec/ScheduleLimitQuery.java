// Plain declaration for the query lambda of the work specs eligible for scheduling up to a limit (WorkSpecDao's getEligibleWorkForScheduling) that Schedulers hands DbUtil; on no job's path, no behaviour.
package workspec;

public final class ScheduleLimitQuery {
    public ScheduleLimitQuery(int limit) {
    }
}
