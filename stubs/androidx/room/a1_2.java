// Plain declaration under R8's short name for a serial task executor (WorkManager's SerialExecutor) that ExecutionDispatcher and TracingUtils are handed; on no job's path, no behaviour.
package androidx.room;

import java.util.concurrent.Executor;

public interface a1_2 extends Executor {
}
