// Plain declaration for the pointer input scope that SuspendBlock cases 5 and 9 take; on no job's path, no behaviour.
package app.input

interface PointerInputScope
