// Plain declaration under R8's short name for a gesture's target that ResumableLambda's gesture case names; on no job's path, no behaviour.
package y1

abstract class f0_2
