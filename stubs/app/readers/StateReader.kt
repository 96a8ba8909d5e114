// Plain declaration for the state reader lambda that SuspendBlock case 7 hands to a snapshot flow; on no job's path, no behaviour.
package app.readers

class StateReader(val kind: Int, val state: Any?)
