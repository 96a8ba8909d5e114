// Plain declaration under R8's short name for an animation spec that SlotSuspendLambda hands on; on no job's path, no behaviour.
package c0

abstract class c_2
