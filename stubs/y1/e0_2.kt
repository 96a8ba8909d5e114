// Plain declaration under R8's short name for a gesture's state updater that SlotSuspendLambda hands on; on no job's path, no behaviour.
package y1

abstract class e0_2
