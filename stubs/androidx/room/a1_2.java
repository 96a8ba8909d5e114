// Plain declaration under R8's short name for a serial task executor (WorkManager's SerialExecutor) that ExecutionDispatcher and TracingUtils are handed, and whose next task (a) DispatchRunnable's kinds 0 and 11 schedule; on no job's path, no behaviour.
package androidx.room;

import java.util.concurrent.Executor;

public interface a1_2 extends Executor {
    default void a() {
    }
}
