// Plain declaration for a coroutine scope handle that SuspendBlock case 9 hands to its press handler; on no job's path, no behaviour.
package app.coroutines.internal

interface ScopeHandle
