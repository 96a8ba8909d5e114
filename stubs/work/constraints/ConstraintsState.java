// Plain declaration for WorkManager's constraints state (androidx.work.impl.constraints.ConstraintsState, sealed in the served 2.9.1) that ConstraintsNotMet extends; on no job's path, no behaviour.
package work.constraints;

public abstract class ConstraintsState {
}
