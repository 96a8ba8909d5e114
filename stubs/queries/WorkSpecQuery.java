// Plain declaration for a merged query lambda on one work spec (a work spec id and a case) that StatusTask hands DbUtil; on no job's path, no behaviour.
package queries;

public final class WorkSpecQuery {
    public WorkSpecQuery(String workSpecId, int kind) {
    }
}
